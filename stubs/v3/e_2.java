/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package v3;

import android.content.Context;

/** Ad size in dp. */
public final class e_2 {
    /** The standard banner, 320 by 50. */
    public static final e_2 q = new e_2(320, 50);

    public final int b;
    public final int c;
    /** Whether the size is an anchored adaptive one. */
    public boolean d;

    public e_2(int width, int height) {
        this.b = width;
        this.c = height;
    }

    /** The height in pixels on this screen. */
    public int a(Context context) {
        return Math.round(c * context.getResources().getDisplayMetrics().density);
    }
}
