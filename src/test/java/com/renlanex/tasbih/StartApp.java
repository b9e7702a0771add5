/*
 * Resolves the launcher entry through the package manager and runs that activity's lifecycle with
 * the launch intent. It then takes the first intent that activity started and runs its target up
 * to visible, before reading four text views by id. Nothing is asserted: a missing launcher, an
 * activity that starts nothing, or a view that is not a TextView ends the run with an exception.
 */
package com.renlanex.tasbih;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the manifest's launcher activity as Android does,
 * follows the activity it starts and prints what that screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException when the app declares
        // no launcher.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launch).setup().get();
        System.out.println("Started " + first.getSimpleName());
        // Null when the launcher started nothing during setup, and next.getComponent() then throws
        // NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(main, next).setup().visible().get();
        System.out.println("Opened " + main.getSimpleName());
        System.out.println("  counter:  " + text(activity, R.id.main_tv_counter));
        System.out.println("  boundary: " + text(activity, R.id.main_tv_counter_boundary));
        System.out.println("  " + text(activity, R.id.main_tv_total));
        System.out.println("  dzikir:   " + text(activity, R.id.main_tv_dzikir));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
