package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner

/**
 * The application: the main-thread handler, the bus channel the screens talk through, the settings
 * store and the activity in front.
 */
class App : Application() {

    val mainHandler = Handler(Looper.getMainLooper())

    val eventBus = BusChannel()

    /**
     * The resumed activity while one with a lifecycle is in front, else null.
     */
    var activity: LifecycleOwner? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSettings.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(a: Activity) {
                activity = a as? LifecycleOwner
            }

            override fun onActivityPaused(a: Activity) {
                if (activity === a) activity = null
            }

            override fun onActivityCreated(a: Activity, state: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    /**
     * Posts an event with this code and payload on the app's channel.
     */
    fun dispatch(code: Int, payload: Any?) {
        eventBus.post(BusEvent(code, payload))
    }

    companion object {
        lateinit var instance: App
    }
}
