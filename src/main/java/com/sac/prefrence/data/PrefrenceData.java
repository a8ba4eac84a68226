package com.sac.prefrence.data;

import android.content.Context;
import android.content.SharedPreferences;

/// Saved strings of the app: the logged-in number, its type and its balance
public class PrefrenceData {

	private static final String PREFRENCE_NAME = "PrefrenceData";

	/// gives the saved string, or "" when none is saved (callers compare with "")
	public String getPrefrenceData(String key, Context context) {
		String value = getPrefrences(context).getString(key, "");
		return value.length() == 0 ? "" : value;
	}

	/// saves the string and tells whether it was written
	public boolean savePrefrenceData(String key, String value, Context context) {
		return getPrefrences(context).edit().putString(key, value).commit();
	}

	private SharedPreferences getPrefrences(Context context) {
		return context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
	}
}
