/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Mobile Ads settings manager: the SDK-wide initialisation state and its waiting listeners. */
public final class zm {
    private static zm instance;

    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Manager c;
    public boolean d;
    public boolean e;
    public final Object f = new Object();
    public o90 g;

    public static synchronized zm a() {
        if (instance == null) {
            instance = new zm();
        }
        return instance;
    }

    /** The SDK version string. */
    public String b() {
        return "stand-in-21.0.0";
    }

    /** The status of each adapter once initialised: none here, as no ad network is linked. */
    public Map<String, Object> c() {
        return new HashMap<>();
    }

    public void d(Context context) {
        if (c == null) {
            c = new Manager();
        }
    }

    /** Called when initialisation is over: every waiting listener hears of it once. */
    void completed() {
        synchronized (b) {
            d = false;
            e = true;
            ArrayList<OnInitializationCompleteListener> waiting = new ArrayList<>(a);
            a.clear();
            for (OnInitializationCompleteListener listener : waiting) {
                listener.onInitializationComplete(c());
            }
        }
    }

    /** The SDK's manager: initialisation completes at once, as there is nothing to reach. */
    public static final class Manager {
        private ym callback;

        public void F0(ym callback) {
            this.callback = callback;
        }

        public void N0(dw adapterCreator) {
        }

        public void b() {
            if (callback != null) {
                callback.a();
            }
        }

        public void E2(String appId, y4.b_2<?> context) throws android.os.RemoteException {
        }
    }
}
