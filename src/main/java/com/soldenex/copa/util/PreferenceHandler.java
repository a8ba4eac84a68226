/*
 * Reads and writes boolean flags in one private shared-preferences file named by
 * AppStateConstInit.Statics.LANGUAGES_PREFS; a key never written returns the caller's default.
 */
package com.soldenex.copa.util;

import android.content.Context;
import android.content.SharedPreferences;

/// Saved flags of the app, under the keys of AppStateConstInit.SPrefs
public class PreferenceHandler {

	public static boolean readBoolean(Context context, String key, boolean defaultValue) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}

	public static void writeBoolean(Context context, String key, boolean value) {
		// commit writes synchronously, so a read right after sees the value; its success result is
		// dropped.
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(AppStateConstInit.Statics.LANGUAGES_PREFS, Context.MODE_PRIVATE);
	}
}
