/*
 * Turns each incoming Firebase message that has a notification payload into a high-priority system
 * notification. The title and body come from that payload. The optional data keys target, surah
 * and ayat go as extras to SplashActivity through the pending intent used as the tap action. On
 * Android O and later the notification channel is created before the notification is posted.
 */
package com.renlanex.tasbih

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ServiceFCM : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(packet: RemoteMessage) {
        // Nothing is posted when the message has no notification.
        if (packet.notification != null) {
            // build the notification title and body
            val title = "${packet.notification!!.title}"
            // String templates turn a missing title or body into the text "null" rather than
            // failing.
            val body = "${packet.notification!!.body}"

            // declare the custom object value
            var target = "activity_main"
            var surah = "0"
            var ayat = "0"

            // retrieve the custom object value
            if (packet.data.isNotEmpty()) {
                // When a data payload exists, each key is read on its own, so a missing key gives
                // "null" instead of the defaults above.
                target = "${packet.data["target"]}"
                surah = "${packet.data["surah"]}"
                ayat = "${packet.data["ayat"]}"
            }

            val notifyIntent = Intent(this, SplashActivity::class.java)
            notifyIntent.putExtra("target", target)
            notifyIntent.putExtra("surah", surah)
            notifyIntent.putExtra("ayat", ayat)
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // setFlags replaces any flags and addFlags then adds CLEAR_TASK with NEW_TASK, so a
            // tap starts SplashActivity as the root of a fresh task.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            // Request code 70 with FLAG_UPDATE_CURRENT means a later message rewrites the extras
            // of the same pending intent. Android 12 requires the mutability flag.
            val notifyPendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                70,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notifySoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notifyBuilder = NotificationCompat.Builder(this, getString(R.string.app_firebase_notification_ch))
            notifyBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
            notifyBuilder.setContentTitle(title)
            notifyBuilder.setContentText(body)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(body)
            notifyBuilder.setStyle(bigTextStyle)
            // Priority and the builder's sound take effect before Android O; from O on, the
            // channel's importance and sound govern.
            notifyBuilder.priority = NotificationCompat.PRIORITY_HIGH

            notifyBuilder.setSound(notifySoundUri, AudioManager.STREAM_NOTIFICATION)

            notifyBuilder.setContentIntent(notifyPendingIntent)
            notifyBuilder.setAutoCancel(true)
            notifyBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    getString(R.string.app_firebase_notification_ch),
                    "General",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = "Notification"
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.setSound(notifySoundUri, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .build())

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel that already exists leaves its importance and sound as they
                // were first set.
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notification: Notification = notifyBuilder.build()
            // The constant id 1 replaces any notification still shown from an earlier message.
            NotificationManagerCompat.from(this).notify(1, notification)
        }
    }
}
