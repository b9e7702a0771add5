/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Mobile Ads settings manager: the SDK-wide initialisation state and its waiting listeners. */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public Manager manager;
    public boolean isInitializing;
    public boolean isInitialized;
    public final Object managerLock = new Object();
    public AdsInitializer initializer;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** The SDK version string. */
    public String getVersionString() {
        // A fixed string here, unlike the SDK, which reports its own version.
        return "stand-in-21.0.0";
    }

    /** The status of each adapter once initialised: none here, as no ad network is linked. */
    public Map<String, Object> getAdapterStatus() {
        return new HashMap<>();
    }

    public void createManager(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    /** Called when initialisation is over: every waiting listener hears of it once. */
    void completed() {
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            ArrayList<OnInitializationCompleteListener> waiting = new ArrayList<>(listeners);
            listeners.clear();
            for (OnInitializationCompleteListener listener : waiting) {
                listener.onInitializationComplete(getAdapterStatus());
            }
        }
    }

    /** The SDK's manager: initialisation completes at once, as there is nothing to reach. */
    public static final class Manager {
        private InitializationCallback callback;

        public void setInitializationCallback(InitializationCallback callback) {
            this.callback = callback;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) {
        }

        public void initialize() {
            if (callback != null) {
                callback.onInitialized();
            }
        }

        public void setAppId(String appId, IObjectWrapper context) throws android.os.RemoteException {
        }
    }
}
