/*
 * Events are built and posted on the scheduler's thread, not the caller's, and each carries the
 * source given at construction.
 */
package unnamed

/**
 * Posts a module's ad events on the app's bus, from the module as source, through a scheduler.
 */
class TaskRunner(private val dispatcher: Scheduler, private val source: Any) {

    @JvmOverloads
    fun sendEvent(code: Int, data: Any? = null) {
        dispatcher.post { App.instance.eventBus.post(BusEvent(code, data).withSource(source)) }
    }
}
