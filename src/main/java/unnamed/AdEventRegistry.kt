package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Routes the ad events of chosen modules to a handler: for the owner's lifetime when the owner
 * (a context or a fragment) has a lifecycle, else for the app's.
 */
object AdEventRegistry {

    @JvmStatic
    fun mainScheduler(): Scheduler = App.instance.scheduler

    @JvmStatic
    fun observe(context: Any, handler: (BusEvent) -> Unit) = Binding(context, handler)

    class Binding(private val context: Any, private val handler: (BusEvent) -> Unit) {

        /**
         * Passes on the events whose source is this module.
         */
        fun addSource(module: Any): Binding {
            val relay: (BusEvent) -> Unit = { if (it.source === module) handler(it) }
            if (context is LifecycleOwner) EventBus.subscribe(context, App.instance.eventBus, relay)
            else App.instance.eventBus.handlers.add(relay)
            return this
        }
    }
}
