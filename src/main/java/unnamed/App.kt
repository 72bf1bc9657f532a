package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calberio.nocrashlib.CrashActivity

/**
 * The application: the main-thread handler, the bus channel the screens talk through, the settings
 * store, the account's credit total from the server, the SIP account, the activity in front, and the crash screen that an uncaught exception
 * opens.
 */
class App : Application() {

    val mainHandler = Handler(Looper.getMainLooper())

    val eventBus = BusChannel()

    /**
     * Runs the ad layer's posted and delayed tasks on the main thread.
     */
    val scheduler = Scheduler(mainHandler)

    /**
     * The SIP account calls are placed on; the device is ready once it is registered.
     */
    val sipApp = SipApp(DeviceState)

    /**
     * The resumed activity while one with a lifecycle is in front, else null.
     */
    var activity: LifecycleOwner? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSettings.init(this)
        CreditStore.fetchTotal()
        sipApp.register(this)
        AdModuleManager.init(this)
        Thread.setDefaultUncaughtExceptionHandler { _, error -> showCrash(error) }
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

    /**
     * Opens CrashActivity with the error, naming the launcher's activity (else the one in front)
     * for its restart button.
     */
    fun showCrash(error: Throwable) {
        val restart = packageManager.getLaunchIntentForPackage(packageName)?.component?.className
            ?: activity?.javaClass?.name
        startActivity(Intent(this, CrashActivity::class.java)
            .putExtra("com.ommne.EXTRA_ERROR_MESSAGE", error.toString())
            .putExtra("com.ommne.EXTRA_RESTART_ACTIVITY_CLASS", restart)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    companion object {
        lateinit var instance: App
    }
}
