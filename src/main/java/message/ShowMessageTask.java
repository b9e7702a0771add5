/*
 * Holds an activity and a string and, when run, shows that string as a short toast against the
 * activity.
 */
package message;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a message as a toast. Posted with runOnUiThread, so the toast is made on the UI thread
 * whichever thread has the message.
 */
public final class ShowMessageTask implements Runnable {
    public final Activity activity;
    public final String text;

    public ShowMessageTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // The toast is made only when run() is invoked, so building the task has no visible
        // effect.
        Toast.makeText(this.activity, this.text, Toast.LENGTH_SHORT).show();
    }
}
