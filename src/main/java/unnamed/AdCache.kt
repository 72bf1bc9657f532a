package unnamed

/**
 * How many loaded ads a unit keeps, and how long its load may take (0: no limit).
 */
class CacheConfig(val size: Int, val timeoutMillis: Long) {
    var adUnitId = ""
        private set

    fun assignAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }
}

/**
 * Loaded ads waiting to be shown, oldest first; past the configured size the oldest is dropped.
 */
class AdCache(private val config: CacheConfig) {
    private val ads = ArrayDeque<NativeAd>()

    val size get() = ads.size

    fun put(ad: NativeAd) {
        ads.addLast(ad)
        while (ads.size > config.size) ads.removeFirst()
    }

    fun take(): NativeAd? = ads.removeFirstOrNull()
}
