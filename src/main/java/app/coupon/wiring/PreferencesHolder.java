/*
 * Holds a SharedPreferences instance that PreferenceFactory creates from the given Context once,
 * at construction.
 */
package app.coupon.wiring;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.PreferenceFactory;

public final class PreferencesHolder {

    public final SharedPreferences preferences;

    public PreferencesHolder(Context context) {
        preferences = PreferenceFactory.create(context);
    }
}
