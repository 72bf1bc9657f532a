/*
 * Collects one ad module's settings from its AdRequest, plus the mutable callbacks and LiveData
 * conditions that callers attach after construction.
 */
package unnamed

import androidx.lifecycle.LiveData

/**
 * A module's settings, taken from its AdRequest, and the callbacks and conditions callers set.
 */
class ModuleConfig(request: AdRequest) {
    val placementId: String = request.keyword
    val adUnitId: String = request.adUnits
    val flags: Int = request.flags
    val cacheConfig = CacheConfig(request.cacheSize, request.timeoutMillis)
    var enabled = true
    var interval = 0L
    var activityId = 0
    var callback: ((NativeAd?, Int) -> Unit)? = null
    var loadCallback: ((IAdModule?, Int) -> Unit)? = null
    var externalDeliverableCondition: LiveData<Boolean>? = null
    var enabledState: LiveData<Boolean>? = null
    var loadableCondition: LiveData<Boolean>? = null

    /**
     * Example: flags 10 holds bits 2 and 8, so hasFlag(8) is true and hasFlag(1) is false.
     */
    fun hasFlag(bit: Int) = ModuleFlags.has(flags, bit)

    override fun toString() = "ModuleConfig[$placementId/$adUnitId, flags=$flags, enabled=$enabled]"
}
