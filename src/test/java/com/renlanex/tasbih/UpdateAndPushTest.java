/*
 * Checks two paths through the app. The update path puts Play Core's FakeAppUpdateManager into the
 * static AppUpdates.appUpdateManager and feeds update info to a PurchaseListener. It then drives
 * the fake through download states so the InstallStatusListener shows or withholds a snackbar in
 * the activity's coordinator layout. The push path calls ServiceFCM.onMessageReceived with a
 * RemoteMessage built from a bundle, then inspects notification 1 and the PendingIntent behind it.
 * The static manager is the one piece of state shared between tests and is cleared after each.
 */
package com.renlanex.tasbih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.ui.AppUpdates;
import app.ui.InstallStatusListener;
import app.ui.PurchaseListener;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {
    @After
    public void reset() {
        // The field is static, so without this a fake from one test could still be seen by later
        // tests.
        AppUpdates.appUpdateManager = null;
    }

    private FakeAppUpdateManager wireFake(MainActivity main) {
        // Called after setup, so it replaces whatever MainActivity stored in the static field. It
        // registers a listener bound to main so install states reach that activity's snackbar.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(main);
        AppUpdates.appUpdateManager = fake;
        fake.registerListener(new InstallStatusListener(main));
        return fake;
    }

    private static void askInfo(MainActivity main, FakeAppUpdateManager fake) {
        // idle() runs anything the info callback posted to the main looper before the test
        // inspects the fake.
        fake.getAppUpdateInfo().addOnSuccessListener(new PurchaseListener(main, 5));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Snackbar.SnackbarLayout snackbar(MainActivity main) {
        // Snackbar adds its layout as a child of the coordinator layout. This scans those children
        // and returns null when none is shown, so null means no snackbar.
        ViewGroup root = main.findViewById(R.id.coordinator_layout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return (Snackbar.SnackbarLayout) root.getChildAt(i);
            }
        }
        return null;
    }

    // Flexible update starts; downloaded -> indefinite snackbar; its action completes the update.
    @Test
    public void flexibleUpdateDownloadedSnackbarCompletes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeAppUpdateManager fake = wireFake(main);
        // Version code 44 is offered, and only the flexible type is allowed for it.
        fake.setUpdateAvailable(44, AppUpdateType.FLEXIBLE);
        askInfo(main, fake);
        // The dialog is visible only once the listener has started the flexible update flow on the
        // fake.
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        shadowOf(Looper.getMainLooper()).idle();
        // While the download runs, the install listener must not show a snackbar yet.
        assertNull(snackbar(main));
        fake.downloadCompletes();
        // Advancing the clock 30 seconds runs main-looper work posted with a delay up to that
        // time, so a snackbar shown late is already in place for the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Snackbar.SnackbarLayout bar = snackbar(main);
        assertNotNull(bar);
        assertEquals(main.getString(R.string.message_update_downloaded),
                ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        TextView action = bar.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(main.getString(R.string.btn_activate), action.getText().toString());
        assertFalse(fake.isInstallSplashScreenVisible());
        // The action calls completeUpdate on the manager; the fake records that as its install
        // splash screen becoming visible.
        action.performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    /** Hands MainActivity a fake update manager instead of the store's. */
    @Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
    public static class FakeFactory {
        /**
         * Replaces the static factory method under the Config below, so the manager MainActivity
         * builds in create is a FakeAppUpdateManager the test can read back from AppUpdates.
         */
        @Implementation
        public static AppUpdateManager create(Context context) {
            return new FakeAppUpdateManager(context);
        }
    }

    // Destroy removes the install listener that create registered: a later download shows nothing.
    @Test
    @Config(shadows = FakeFactory.class)
    public void destroyUnregistersTheInstallListener() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The activity stored this fake itself during setup, so the listener it registered sits on
        // this instance, and destroy must remove it from here.
        FakeAppUpdateManager fake = (FakeAppUpdateManager) AppUpdates.appUpdateManager;
        // The lifecycle reaches destroyed before any update state changes, so only the removal of
        // the listener can keep the snackbar away.
        c.pause().stop().destroy();
        fake.setUpdateAvailable(44, AppUpdateType.FLEXIBLE);
        askInfo(main, fake);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(snackbar(main));
    }

    // No flow without an update, nor for an update that allows only the immediate type.
    @Test
    public void noFlowWithoutFlexibleUpdate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeAppUpdateManager fake = wireFake(main);
        // A new fake offers no update, so no flow starts.
        askInfo(main, fake);
        assertFalse(fake.isConfirmationDialogVisible());
        // Only IMMEDIATE is allowed, and the listener must start neither the flexible dialog nor
        // the immediate flow.
        fake.setUpdateAvailable(44, AppUpdateType.IMMEDIATE);
        askInfo(main, fake);
        assertFalse(fake.isConfirmationDialogVisible());
        assertFalse(fake.isImmediateFlowVisible());
    }

    /**
     * gcm.n.e set to 1 marks the bundle as carrying a notification payload, read from the
     * gcm.notification keys. The remaining keys end up in the message's data map.
     */
    private static RemoteMessage message(boolean notification, boolean data) {
        Bundle b = new Bundle();
        if (notification) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.notification.title", "Judul");
            b.putString("gcm.notification.body", "Isi pesan");
        }
        if (data) {
            b.putString("target", "activity_doa");
            b.putString("surah", "2");
            b.putString("ayat", "255");
        }
        return new RemoteMessage(b);
    }

    private static Notification post(RemoteMessage m) {
        // Each call builds a new service and calls onMessageReceived directly, without FCM
        // delivery. getNotification(1) is null when nothing was posted under id 1.
        ServiceFCM service = Robolectric.setupService(ServiceFCM.class);
        service.onMessageReceived(m);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    private static void assertExtras(Notification n, String target, String surah, String ayat) {
        // The shadow keeps the intent the PendingIntent was made from, and isActivity confirms it
        // was made to start an activity.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(shadowOf(n.contentIntent).isActivity());
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(target, i.getStringExtra("target"));
        assertEquals(surah, i.getStringExtra("surah"));
        assertEquals(ayat, i.getStringExtra("ayat"));
    }

    // A message with notification and data posts notification 1 opening SplashActivity with the extras.
    @Test
    public void pushPostsNotificationWithExtras() {
        Notification n = post(message(true, true));
        assertNotNull(n);
        // A second service serves only as a context for the channel string and the
        // NotificationManager.
        Context ctx = Robolectric.setupService(ServiceFCM.class);
        String channel = ctx.getString(R.string.app_firebase_notification_ch);
        assertEquals(channel, n.getChannelId());
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist in the manager, not only be named on the notification.
        assertNotNull(nm.getNotificationChannel(channel));
        assertEquals("Judul", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Isi pesan", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A big-text extra equal to the body shows the notification uses a big-text style.
        assertEquals("Isi pesan", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertExtras(n, "activity_doa", "2", "255");
    }

    // Without data the defaults; without a notification nothing; the manifest routes the event.
    @Test
    public void pushDefaultsNoNotificationAndManifest() {
        // A data-only message has no notification payload, so ServiceFCM posts nothing.
        assertNull(post(message(false, true)));
        // With no data keys the content intent still carries target activity_main, and 0 for both
        // surah and ayat.
        assertExtras(post(message(true, false)), "activity_main", "0", "0");
        Context ctx = Robolectric.setupService(ServiceFCM.class);
        // FCM delivers messages by this action, so the manifest must route it to ServiceFCM.
        // get(0) takes the first match and throws when there is none.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(ctx.getPackageName());
        assertEquals(ServiceFCM.class.getName(),
                ctx.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
    }

    // With targetSdkVersion 34 the platform refuses (IllegalArgumentException) a PendingIntent
    // that names neither FLAG_IMMUTABLE nor FLAG_MUTABLE; Robolectric's shadow skips that check.
    @Test
    public void pushContentIntentNamesMutability() {
        Notification n = post(message(true, true));
        // The flag check only means something where the platform requires a mutability flag, which
        // starts at API 31, so a lower target fails here first.
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 31);
        // The AND with both flags is nonzero when at least one of them is set.
        assertNotEquals(0, shadowOf(n.contentIntent).getFlags()
                & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE));
    }
}
