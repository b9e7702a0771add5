/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package b2;

import a5.zm;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Tells a listener that initialisation is over, with the adapters' status. */
public final class q_2 implements Runnable {
    public final zm settings;
    public final OnInitializationCompleteListener listener;

    public q_2(zm settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.c());
    }
}
