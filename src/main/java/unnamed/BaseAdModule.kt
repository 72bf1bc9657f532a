/*
 * Manages an ad placement whose ads pass through an AdCache and reach a callback only while the
 * deliverableState LiveData holds true. Lifecycle callbacks drive that condition: onResume and
 * onPause toggle moduleActiveState, onCreate runs onActivate once, and onDestroy detaches the
 * observer. When flag 1 is set, these callbacks are ignored and the condition is fixed true.
 * loadAd moves state from 20001 to 20002 and creates a TaskContext. It then either serves a cached
 * ad on the main scheduler or passes the task to the subclass's requestAd. deliverTask caches any
 * fetched ad, takes one out for the callback and resets state.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.base.DebugException

/**
 * Subclasses supply requestAd. Because deliverTask is the only place that returns state to 20001,
 * a non-repeating load has to end there, or every later loadAd returns early.
 */
abstract class BaseAdModule constructor(
        val context: Context,
        val moduleConfig: ModuleConfig
) : AdComponent, LifecycleCallbacks, BusEvent.Listener, IAdModule {


    companion object {

    }

    /**
     * Set true in onResume and false in onPause, or fixed true under flag 1. It is one input of
     * the merged deliverable state.
     */
    private val moduleActiveState: MutableLiveData<Boolean> = MutableLiveData()
    private var initialized: Boolean = false
    /**
     * A null value counts as false, so only a true emission triggers tryDeliverResult.
     */
    private val enabledObserver = Observer<Boolean?> {
        if (it ?: false) {
            tryDeliverResult()
        }
    }
    /**
     * Holds either a standalone LiveData set true (flag 1) or a merge of moduleActiveState, the
     * optional external condition and the app-wide enabled LiveData.
     */
    private var deliverableState: DestroyableLiveData<Boolean>? = null

    init {
        DebugException()
    }

    /**
     * Removes the observer before destroying, so no later emission reaches tryDeliverResult. Does
     * nothing while deliverableState is null.
     */
    fun releaseEnabledState() {
        deliverableState?.apply {
            removeObserver(enabledObserver)
            destroy()
        }
    }

    open fun onDetach() {

    }

    /**
     * The subclass hook runs before the observer is detached.
     */
    fun release() {
        onDetach()
        releaseEnabledState()
    }


    // 20001 = idle, 20002 = loading
    private var state: Int = 20001

    /**
     * Runs on the main scheduler. loadAd sends it an event after serving an ad from the cache.
     */
    val taskRunner: TaskRunner = TaskRunner(AdEventRegistry.mainScheduler(), this)


    /**
     * Incremented once per new load task and used as that TaskContext's id. Only this class can
     * change it.
     */
    var taskCounter: Long = 0L
        private set
    private var currentTaskContext: TaskContext? = null

    /**
     * Set in invokeCallback on each non-null delivery. loadAd starts no new task until
     * AdPreconditions.isIntervalPassed accepts this time against moduleConfig.interval.
     */
    private var lastDeliveryTimestamp: Long = 0L

    /**
     * Counts non-null deliveries. onResume compares it before and after activation.
     */
    private var deliveryCount: Int = 0

    private val adCache: AdCache
    var adEnabledState: LiveData<Boolean> = MutableLiveData()
    fun getAdCache() = adCache

    override val placementId: String
        get() = moduleConfig.placementId

    /**
     * Under flag 1 the state is built once and never merged, so lifecycle and app enablement do
     * not gate delivery. Otherwise the old merge is released first so the observer does not stay
     * attached to a stale source.
     */
    private fun invalidateEnabledState() {
        val message = "${this.toString()}::invalidateEnabledState() called "
        if (ModuleFlags.has(moduleConfig.flags, 1)) {
            if (deliverableState == null) {
                deliverableState = DestroyableLiveData()
                deliverableState!!.setValue(true)
                deliverableState!!.observeForever(enabledObserver)
            }
            return
        }
        releaseEnabledState()
        val external = moduleConfig.externalDeliverableCondition
        deliverableState = if (external != null)
            LiveDataMerger.merge(arrayOf(moduleActiveState, external, AppAd.getInstance().enabledLive))
        else LiveDataMerger.merge(arrayOf(moduleActiveState, AppAd.getInstance().enabledLive))
        // observeForever is not tied to a lifecycle, so the observer stays attached until
        // releaseEnabledState removes it.
        deliverableState!!.observeForever(enabledObserver)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val message = "${this.toString()}::onCreate() called this = $this, with: owner = [$owner]"

        // Under flag 1, onActivate runs instead on the first takeCachedAd or loadAd.
        if (!ModuleFlags.has(moduleConfig.flags, 1)) {
            ensureStarted()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val message = "${this.toString()}::onDestroy() called this = $this, with: owner = [$owner]"
        if (!ModuleFlags.has(moduleConfig.flags, 1)) {
            release()
        }
    }


    override fun onPause(owner: LifecycleOwner) {
        val message = "${this.toString()}::onPause() called this = $this, with: owner = [$owner]"
        if (!ModuleFlags.has(moduleConfig.flags, 1)) {
            moduleActiveState.setValue(false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val message = "${this.toString()}::onResume() called this = $this, with: flags = ${moduleConfig.flags}, owner = [$owner]"
        // If raising moduleActiveState leads enabledObserver to deliver a cached ad before the
        // check below, deliveryCount changes and flag 2 starts no extra load.
        val before = deliveryCount
        if (!ModuleFlags.has(moduleConfig.flags, 1)) {
            moduleActiveState.setValue(true)
        }
        if (ModuleFlags.has(moduleConfig.flags, 2))
            if (before == deliveryCount) {
                loadAd(moduleConfig.callback)
            }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    fun takeCachedAd(): NativeAd? {
        ensureStarted()
        val result = if (deliverableState?.value!!) takeCachedAdInternal() else null
        val message = "$this::takeCachedAd() called deliverableState?.value!! = ${deliverableState?.value!!}, result = $result"
        DebugException()
        return result
    }


    /**
     * Subclasses can override where loadAd gets a cached ad. The base version just takes from
     * adCache.
     */
    open fun takeCachedAdInternal(): NativeAd? {
        val result = adCache.take()
        val message = "${this.toString()}::takeCachedAdInternal() called deliverableState?.value!! = ${deliverableState?.value!!}, result = $result"
        DebugException()

        return result
    }

    private fun tryDeliverResult() {
        val message = "${this.toString()}::tryDeliverResult() called state = $state, this=$this, currentTaskContext = $currentTaskContext"
        // Nothing is handed out while a load task is pending, so a cached ad never goes out beside
        // a task in flight.
        if (state != 20001 || currentTaskContext != null) {
            val cancelMessage = "${this.toString()}::tryDeliverResult: CANCELLED!"
            return
        }
        val callback = moduleConfig.callback

        if (!deliverableState?.value!!) {
            return
        }
        // Only the configured callback is used here, and a cache hit reports code 0. An empty
        // cache delivers nothing.
        if (callback != null) {
            val cached = adCache.take()
            val deliverMessage = "${this.toString()}::tryDeliverResult: trying to deliver, cached ad = $cached"
            if (cached != null) {
                invokeCallback(cached, callback, 0)
            }
        }
    }

    private fun initEnabledState() {
        // Flag 1 pins the value true. Otherwise moduleConfig.enabled is merged with the app-wide
        // LiveData. Each call assigns a new LiveData object, so observers of the previous
        // adEnabledState stop seeing changes.
        adEnabledState = if (ModuleFlags.has(moduleConfig.flags, 1)) {
            MutableLiveData<Boolean>().apply { setValue(true) }
        } else {
            val moduleEnabled = MutableLiveData<Boolean>()
            moduleEnabled.setValue(moduleConfig.enabled)
            LiveDataMerger.merge(arrayOf(AppAd.getInstance().enabledLive, moduleEnabled))

        }
    }


    fun setEnabled(enabled: Boolean) {
        moduleConfig.enabled = enabled
        initEnabledState()
    }


    /**
     * Runs after the property initializers above it, so the cache can be built once its config
     * carries the ad unit id.
     */
    init {
        initEnabledState()
        if (ModuleFlags.has(moduleConfig.flags, 1)) {
            moduleActiveState.setValue(true)
        }
        moduleConfig.cacheConfig.assignAdUnitId(moduleConfig.adUnitId)
        adCache = AdCache(moduleConfig.cacheConfig)
        val message = "AdModule() called [${moduleConfig.adUnitId}], adEnabled = ${adEnabledState.value}"
        // The observer is attached only after adCache exists, because attaching to a LiveData that
        // already holds true runs tryDeliverResult at once, and that method takes from adCache.
        invalidateEnabledState()
        invalidateEnabledState()
    }

    override val adUnitId: String
        get() = moduleConfig.adUnitId

    override fun getAdType(): Int = 0

    override fun toString(): String {
        // The hash is printed in hex, so a hashCode of 255 gives "AdModule@0xff[...]".
        return "AdModule@0x${hashCode().toString(16)}[${moduleConfig.adUnitId}]::w/${moduleConfig.placementId}/ACT#${moduleConfig.activityId}::"
    }

    protected open fun onActivate() {

    }

    // Runs onActivate() only once per module.
    private fun ensureStarted() {
        if (initialized) {
            return
        }
        initialized = true
        onActivate()
    }

    fun loadAd() {
        loadAd(moduleConfig.callback)
    }

    /**
     * The callback is stored in the TaskContext. It later receives (ad, 0) on success or (null,
     * task code) otherwise.
     */
    fun loadAd(callback: ((NativeAd?, Int) -> Unit)?) {
        if (!initialized) {
            ensureStarted()
        }

        val message = "${this.toString()}::loadAd() called this = $this, adCache.size = ${adCache.size}, state = $state, enabled=${adEnabledState.value}"
        DebugException()
        // Outside flag 1, a false adEnabledState stops the load. The optional
        // moduleConfig.enabledState is checked below even under flag 1.
        if (!ModuleFlags.has(moduleConfig.flags, 1) && !adEnabledState.value!!) {
            val disabledMessage = "${this.toString()}::loadAd: ad module disabled. returning."
            return
        }
        val enabled = moduleConfig.enabledState
        if (enabled?.value == false) {
            val disabledMessage = "${this.toString()}::loadAd: ad module disabled. returning."
            return
        }
        // With flag 8 and no configured callback, a new caller's callback replaces the pending
        // task's, so the load already in flight reports to the latest caller. The state check
        // below then prevents a second task.
        if (ModuleFlags.has(moduleConfig.flags, 8) && callback != null && moduleConfig.callback == null) {

            currentTaskContext?.apply {
                if (this.callback != callback) {
                    val redirectMessage = "${this@BaseAdModule.toString()}::loadAd: trying to redirect callback to $callback"
                    currentTaskContext!!.callback = callback
                }

            }
        }
        if (state != 20001) {
            val loadingMessage = "${this.toString()}::loadAd: still loading... state = $state"
            return
        }

        if (!AdPreconditions.isIntervalPassed(lastDeliveryTimestamp, moduleConfig.interval)) {
            val waitMessage = "${this.toString()}::loadAd: still need to wait 'cause of interval. lastDeliveryTimestamp = $lastDeliveryTimestamp moduleConfig.interval = ${moduleConfig.interval}"
            return
        }
        // For example, the first load sets taskCounter to 1 and state to 20002. A second loadAd
        // before delivery returns at the state check.
        state = 20002
        taskCounter++
        val taskContext = TaskContext(taskCounter, callback)
        val createdMessage = "${this.toString()}::loadAd: CREATED new this=$this, taskContext = $taskContext adCacheSize = ${adCache.size}"
        currentTaskContext = taskContext
        val cachedAd = takeCachedAdInternal()
        // The ad is marked not yet returned, so deliverTask puts it back and takes one out again,
        // and every delivery goes through adCache.take. Posting to the scheduler lets loadAd
        // return before the callback runs.
        if (cachedAd != null) {
            taskContext.ad = cachedAd
            taskContext.returnedToCache = false
            AdEventRegistry.mainScheduler().post {
                val deliverMessage = "${this.toString()}::loadAd: delivering, cause cached ad exists[REMAIN=${adCache.size}]. tookFromCache = ${cachedAd.toString()}"
                deliverTask(taskContext)
                taskRunner.sendEvent(8800360)
            }
            return
        }
        requestAd(taskContext)
    }

    abstract fun requestAd(taskContext: TaskContext)

    protected fun deliverTask(taskContext: TaskContext): Boolean {
        val message = "${this.toString()}::deliverTask() called this = $this, taskContext = $taskContext, adCache.size = ${adCache.size}, ${"isModuleActive = ${moduleActiveState.value}, externalDeliverableCondition = ${moduleConfig.externalDeliverableCondition?.value}, deliverableState.value = ${deliverableState?.value}, moduleConfig= $moduleConfig"}"
        // returnedToCache makes sure a fetched ad enters the cache only once, even if deliverTask
        // runs twice for the same task.
        if (taskContext.ad != null && !taskContext.returnedToCache) {
            taskContext.returnedToCache = true
            adCache.put(taskContext.ad!!)
        }
        var result = false
        // When delivery is not allowed, the ad stays cached and no callback runs, but state is
        // still reset below.
        if (deliverableState?.value!!) {
            var cachedNativeAd: NativeAd? = null
            val callback = taskContext.callback
            // A task with a non-zero code, or one with no callback, takes nothing, which leaves
            // cached ads for later.
            if (callback != null && taskContext.code == 0) {
                cachedNativeAd = adCache.take()
            }
            taskContext.delivered = true
            val deliveredMessage = "${this.toString()}::deliverTask: mark task delivered! taskContext = $taskContext, cachedNativeAd = $cachedNativeAd"
            // A one-shot task that also scheduled a postponed step has that step cancelled,
            // because its result is being delivered now.
            if (!taskContext.isRepeating && taskContext.postponeTimestamp > 0 && taskContext.postponedSubIndex >= 0) {
                val cancelMessage = "${this.toString()}::deliverTask: cancel postponed task. postponedSubIndex = ${taskContext.postponedSubIndex}"
                AdEventRegistry.mainScheduler().cancel(taskContext.postponedTask)
            }

            this.invokeCallback(cachedNativeAd, callback, taskContext.code)
            if (cachedNativeAd != null && taskContext.code == 0) {
                result = true
            }

        } else {
            val dropMessage = "${this.toString()}::deliverTask() not active, drop this call." + ", isModuleActive = ${moduleActiveState.value}, externalDeliverableCondition = ${moduleConfig.externalDeliverableCondition?.value}, deliverableState.value = ${deliverableState?.value}"
        }

        // A repeating task keeps the module in state 20002 and keeps currentTaskContext, so new
        // loads stay blocked.
        if (!taskContext.isRepeating) {
            state = 20001
            currentTaskContext = null
        }

        val restoredMessage = "${this.toString()}::deliverTask() state RESTORED. cachedSize = ${adCache.size} this = $this"
        return result

    }

    /**
     * A non-null ad always reports code 0, whatever code is passed, and counts as a delivery. A
     * null ad passes the code through: invokeCallback(null, cb, 3) calls cb(null, 3) and leaves
     * deliveryCount unchanged.
     */
    fun invokeCallback(nativeAd: NativeAd?, callback: ((NativeAd?, Int) -> Unit)?, code: Int): Boolean {
        val message = "${this.toString()}::invokeCallback() called  with: nativeAd = [$nativeAd], callback = [$callback], code = $code cachedSize = ${adCache.size}"
        DebugException()
        if (nativeAd != null) {
            deliveryCount++
            lastDeliveryTimestamp = System.currentTimeMillis()
            callback?.invoke(nativeAd, 0)
            return true
        }
        callback?.invoke(null, code)
        return false
    }


}
