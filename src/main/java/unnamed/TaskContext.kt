/*
 * Holds the changing state of one ad load. It starts empty, with code 0 and nothing delivered. Its
 * toString prints the id, ad, code and delivered flag for logs.
 */
package unnamed

/**
 * One load of a BaseAdModule: the ad it got or the error code, the callback to hand it to, and
 * the postponed task (a load timeout) to cancel once it is delivered.
 */
class TaskContext(val id: Long, var callback: ((NativeAd?, Int) -> Unit)?) {
    var ad: NativeAd? = null
    var code = 0
    var returnedToCache = false
    var delivered = false
    var isRepeating = false
    var postponeTimestamp = 0L
    var postponedSubIndex = -1
    var postponedTask: Runnable? = null

    override fun toString() = "TaskContext[$id, ad=$ad, code=$code, delivered=$delivered]"
}
