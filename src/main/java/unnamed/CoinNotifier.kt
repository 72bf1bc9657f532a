/*
 * showCoinNotification posts a low-importance notification titled with the app name.
 * cancelCoinNotification removes it by the same fixed ID, so show and cancel must keep sharing ID.
 * instance is one shared notifier.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import x.free.call.R

/**
 * The notification shown while a coin-reward ad is open.
 */
class CoinNotifier {
    fun showCoinNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26. Creating one again with the same id does not make a second
        // channel, so this can run on every show.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW))
            android.app.Notification.Builder(context, CHANNEL)
        } else android.app.Notification.Builder(context)
        // Notifying again with the same ID replaces the shown notification rather than adding
        // another.
        manager.notify(ID, builder.setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.app_name)).build())
    }

    companion object {
        private const val ID = 8800363
        private const val CHANNEL = "coin"
        val instance = CoinNotifier()

        fun cancelCoinNotification(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(ID)
        }
    }
}
