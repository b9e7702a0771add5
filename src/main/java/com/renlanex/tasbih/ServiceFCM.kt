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
import android.os.Bundle
import c0.l_2
import c0.m_2
import c0.q_2
import com.google.firebase.messaging.FirebaseMessagingService
import da.x_2

class ServiceFCM : FirebaseMessagingService() {

    override fun d(token: String) {
    }

    override fun c(packet: x_2) {
        // Nothing is posted when C() is null.
        if (packet.C() != null) {
            // build the notification title and body
            val title = "${packet.C()!!.a}"
            val body = "${packet.C()!!.b}"

            // declare the custom object value
            var target = "activity_main"
            var surah = "0"
            var ayat = "0"

            // retrieve the custom object value
            if (packet.e().isNotEmpty()) {
                // Once any data is present, a missing key becomes the text "null" through the
                // string template, not the default above.
                target = "${packet.e()["target"]}"
                surah = "${packet.e()["surah"]}"
                ayat = "${packet.e()["ayat"]}"
            }

            val notifyIntent = Intent(this, SplashActivity::class.java)
            notifyIntent.putExtra("target", target)
            notifyIntent.putExtra("surah", surah)
            notifyIntent.putExtra("ayat", ayat)
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // A fixed request code with FLAG_UPDATE_CURRENT means each new notification overwrites
            // the extras of the same pending intent.
            val notifyPendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                70,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notifySoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Sound set on the builder applies before Android 8. From 8 on, the channel's sound is
            // what plays.
            val notifyBuilder = m_2(this, getString(R.string.app_firebase_notification_ch))
            notifyBuilder.s.icon = R.mipmap.ic_launcher_round
            notifyBuilder.e(title)
            notifyBuilder.d(body)
            val bigTextStyle = l_2()
            bigTextStyle.d(body)
            notifyBuilder.g(bigTextStyle)
            notifyBuilder.j = 1

            notifyBuilder.s.sound = notifySoundUri
            notifyBuilder.s.audioStreamType = AudioManager.STREAM_NOTIFICATION
            notifyBuilder.s.audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build()

            notifyBuilder.g = notifyPendingIntent
            notifyBuilder.c(true)
            notifyBuilder.p = 1

            // On Android 8 and later the channel must exist before posting, and its ID must match
            // the one given to the builder. Re-creating an existing channel does not change its
            // sound or importance.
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
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notificationManagerCompat = q_2(this)
            val notification: Notification = notifyBuilder.a()
            val extras: Bundle? = notification.extras
            // notifications flagged for the side channel are handed over to it instead of being posted directly
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                val notifyTask = q_2.a_2(packageName, 1, null, notification)
                // The shared instance is created once, under this lock.
                synchronized(q_2.f) {
                    if (q_2.g == null) {
                        q_2.g = q_2.c_2(applicationContext)
                    }
                    q_2.g.p.obtainMessage(0, notifyTask).sendToTarget()
                }
                notificationManagerCompat.b_4.cancel(null, 1)
            } else {
                // The ID is fixed at 1, so each new message replaces the previous notification.
                notificationManagerCompat.b_4.notify(null, 1, notification)
            }
        }
    }
}
