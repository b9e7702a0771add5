/*
 * Acts as one click listener whose behaviour is fixed by the constructor used. A MainActivity with
 * an ImageView sets mode 0, a tasbih tap, and an Activity with a string sets mode 1, which opens
 * that string as a link. target and extra are stored as Any and cast back in onClick according to
 * mode, so the casts must stay in step with the constructors.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import com.renlanex.tasbih.MainActivity
import com.renlanex.tasbih.R

class MultiClickListener : View.OnClickListener {

    val mode: Int

    val target: Any
    val extra: Any

    constructor(target: MainActivity, extra: ImageView) {
        this.mode = 0
        this.target = target
        this.extra = extra
    }

    constructor(target: Activity, extra: String) {
        this.mode = 1
        this.target = target
        this.extra = extra
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                this.target as MainActivity
                this.extra as ImageView
                val sp: SharedPreferences = this.target.getSharedPreferences("sp_tasbih", Context.MODE_PRIVATE)

                // determine the alert option: tick sound or short vibration
                val alert: String? = sp.getString("alert", this.target.soundMode)
                // The stored alert preference defaults to soundMode. Each tap creates a new
                // MediaPlayer that releases itself when the tick finishes.
                if (alert == this.target.soundMode) MediaPlayer.create(this.target, R.raw.audio_tick).apply { setOnCompletionListener { it.release() } }.start() else if (alert == this.target.vibrateMode) (this.target.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100L)

                // rotate the image by 10 degrees on every click
                this.extra.rotation = this.extra.rotation + 10

                // counter will reset if counter > boundary. Eg, 1-4 when 4 boundary
                var counter: Int = this.target.getCounter() + 1

                // set counter
                // total counter will automatically incremented
                if (counter == this.target.getBoundary()) {
                    (this.target.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(500L)
                } else if (counter > this.target.getBoundary()) {
                    // Example with boundary 4: a count of 3 becomes 4, equal to the boundary, so
                    // it triggers the 500 ms vibration and is stored. The next tap gives 5, which
                    // resets to 1.
                    counter = 1
                }
                this.target.setCounter(counter)
                // The total grows on every tap, including taps that reset the counter.
                this.target.setTotal(this.target.getTotal() + 1)
            }

            1 -> {
                this.target as Activity
                this.extra as String
                this.target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this.extra)))
            }
        }
    }
}
