/*
 * Posts the ongoing spoofing notification when run as a suspend function on a coroutine scope. It
 * creates the low-importance channel, formats the coordinates into the app's notification string,
 * and posts a notification the user cannot swipe away under a fixed id.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import io.github.syedtahseen.geohook.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts the ongoing notification that tells where the position is spoofed to. */
class LocationNotificationCoroutine(
    private val activity: MainActivityBase,
    private val latitude: Double,
    private val longitude: Double,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = activity.getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose id already exists does not add a second one, so every run can
        // safely make this call before notifying.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        val text = activity.getString(R.string.spoofing_notification, CoordinateFormat.formatCoordinates(latitude, longitude))
        // Posting again under the same id replaces the earlier notification rather than adding
        // another, so each run with new coordinates updates the shown text.
        manager.notify(
            NOTIFICATION_ID,
            Notification.Builder(activity, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build()
        )
    }

    private companion object {
        const val CHANNEL = "location"
        /**
         * One id is shared by every post, which is what lets a later post replace the earlier one.
         */
        const val NOTIFICATION_ID = 1
    }
}
