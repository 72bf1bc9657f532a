/*
 * Loads native ads for one placement and delivers each result through BaseAdModule's task
 * machinery. An optional timeout races the network's answer. AdModuleFactory builds these modules
 * directly from an AdRequest.
 */
package unnamed

import android.content.Context

/**
 * A native ad placement: each load asks the network for one ad (posting 8800368), caches what it
 * gets and hands it on (8800360), or hands on the failure's code (8800361). With a timeout set, a
 * load not answered in time is handed on with code 4. A click on its ad posts 8800362.
 */
class NativeAdModule(context: Context, moduleConfig: ModuleConfig) : BaseAdModule(context, moduleConfig) {

    override val name: String
        get() = placementId

    /**
     * Each later load, and one still running, hands its ad, or null with the failure's code, to
     * the listener.
     */
    fun setOnAdLoadListener(listener: (NativeAd?, Int) -> Unit) {
        // Stored in the config, where requestAd reads it again when a result arrives.
        moduleConfig.callback = listener
    }

    override fun requestAd(taskContext: TaskContext) {
        val timeout = moduleConfig.cacheConfig.timeoutMillis
        if (timeout > 0) {
            taskContext.postponeTimestamp = System.currentTimeMillis()
            taskContext.postponedSubIndex = 0
            // On timeout, the task is delivered with code 4 and no ad.
            taskContext.postponedTask = Runnable {
                taskContext.code = 4
                deliverTask(taskContext)
            }
            AdEventRegistry.mainScheduler().postDelayed(taskContext.postponedTask!!, timeout, taskContext.postponedTask!!)
        }
        taskRunner.sendEvent(8800368)
        // Captured before the load, so the check below can tell whether the task still carries the
        // listener that was current at the start.
        val listener = moduleConfig.callback
        // An answer for a task that was already delivered, for example by the timeout, is ignored.
        AdNetwork.loadNative(adUnitId, AdListener(taskRunner)) { ad ->
            if (taskContext.delivered) return@loadNative
            // A load for the module's listener hands its ad to the one set since; a caller's own
            // callback keeps it.
            if (taskContext.callback == null || taskContext.callback === listener) {
                // Example: listener A is set at the start and B is set during the load, so the
                // task's callback A is swapped for B. A task carrying its own callback C keeps C.
                taskContext.callback = moduleConfig.callback
            }
            if (ad != null) {
                taskContext.ad = ad
                taskRunner.sendEvent(8800360)
            } else {
                // A missing ad is reported as AdNetwork.NO_FILL, both in the task and in the
                // posted event.
                taskContext.code = AdNetwork.NO_FILL
                taskRunner.sendEvent(8800361, AdErrorInfo(AdNetwork.NO_FILL))
            }
            deliverTask(taskContext)
        }
    }
}

class AdModuleFactory {
    /**
     * Each call wraps the request in a fresh ModuleConfig, so modules never share callbacks or
     * conditions.
     */
    fun create(context: Context, adRequest: AdRequest) = NativeAdModule(context, ModuleConfig(adRequest))

    companion object {
        val instance = AdModuleFactory()
    }
}
