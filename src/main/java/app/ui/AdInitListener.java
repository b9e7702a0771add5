/*
 * Receives the Mobile Ads initialisation-complete callback and ignores the adapter status map; one
 * shared instance is enough because it holds no state.
 */
package app.ui;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Told once the Mobile Ads SDK is initialised. Nothing waits for it: AdManager's loads are made
 * right after initialisation starts, as the SDK allows.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public void onInitializationComplete(Map<String, Object> adapterStatus) {
    }
}
