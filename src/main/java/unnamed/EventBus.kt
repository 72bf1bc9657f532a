/*
 * Routes events through BusChannel handler lists: subscribe adds a handler and registers an
 * AdEventSubscription on the owner's lifecycle, which removes that handler again on destroy or
 * cancel.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Subscribes handlers to a bus channel for as long as their lifecycle owner lives.
 */
object EventBus {

    fun subscribe(owner: LifecycleOwner, channel: BusChannel, handler: (BusEvent) -> Unit): AdEventSubscription {
        val subscription = AdEventSubscription(owner, channel, handler)
        // The same handler subscribed twice is listed twice and gets each event twice; one cancel
        // removes one entry.
        channel.handlers.add(handler)
        owner.lifecycle.addObserver(subscription)
        return subscription
    }

    /**
     * Subscribes to the app's channel for events of one code only.
     */
    fun subscribe(owner: LifecycleOwner, code: Int, handler: (BusEvent) -> Unit): AdEventSubscription =
        subscribe(owner, App.instance.eventBus) { if (it.type == code) handler(it) }
}

/**
 * Delivers each posted event to every handler subscribed at that moment, in the order they came.
 */
class BusChannel {
    /**
     * Copy-on-write iteration walks a snapshot, so a handler that cancels or subscribes during
     * post doesn't disturb the delivery in progress.
     */
    val handlers = CopyOnWriteArrayList<(BusEvent) -> Unit>()

    fun post(event: BusEvent) {
        for (handler in handlers) handler(event)
    }
}

/**
 * One handler on one channel, cancelled by cancel() or when its owner is destroyed.
 */
class AdEventSubscription(
    private val owner: LifecycleOwner,
    private val channel: BusChannel,
    private val handler: (BusEvent) -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) cancel()
    }

    fun cancel() {
        // For code subscriptions this removes the filtering wrapper, which is what was added, not
        // the caller's handler.
        channel.handlers.remove(handler)
        owner.lifecycle.removeObserver(this)
    }
}
