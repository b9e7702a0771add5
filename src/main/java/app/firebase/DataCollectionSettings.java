/*
 * Decides once, at construction, whether data collection is on by default and keeps the answer in
 * dataCollectionEnabled. The constructor opens a preferences file named after the name argument.
 * getPersistedDefaultVal then checks that file first, then the application meta-data, and falls
 * back to true.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.events.Publisher;

/**
 * Holds whether Firebase data collection is enabled by default, read from the shared preferences
 * or, if not stored there, from the application meta-data.
 */
public class DataCollectionSettings {
  public final Context context;
  public final SharedPreferences preferences;
  public final Publisher delegate;

  public boolean dataCollectionEnabled;

  public DataCollectionSettings(Context context, String name, Publisher delegate) {
    // From API 24 the preferences live in device-protected storage, which can be read before the
    // user first unlocks the device.
    if (Build.VERSION.SDK_INT >= 24) {
      context = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
    }
    this.context = context;
    // The name is appended to a fixed prefix, so each distinct name gets its own preferences file;
    // mode 0 is MODE_PRIVATE.
    preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
    this.delegate = delegate;
    // Read only here; later changes to the stored value or the manifest are not picked up by this
    // object.
    dataCollectionEnabled = getPersistedDefaultVal();
  }

  private boolean getPersistedDefaultVal() {
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      // A stored value takes priority over the manifest; the fallback true is never used because
      // contains() was checked first.
      return preferences.getBoolean("firebase_data_collection_default_enabled", true);
    }

    // Get firebase_data_collection_default_enabled flag from metaDataBundle
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
          // Bundle.getBoolean returns false when the key holds a value that is not a boolean.
          return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Fall through to return the default value.
    }
    // Reached when there is no package manager, no meta-data or no key, and when the package
    // lookup throws.
    return true;
  }
}
