/*
 * Keeps the two ids from the last successful login, s_uid and the channel uid, in the app-private
 * preference file "_65sdk". Getters give an empty string until a value is set; setters use apply,
 * so the disk write is asynchronous while the new value is readable at once.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
	private static SharedPreferencesHelper instance;

	public static SharedPreferencesHelper getInstance() {
		if (instance == null)
			instance = new SharedPreferencesHelper();
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("_65sdk", Context.MODE_PRIVATE);
	}

	public String getUserUId(Context context) { return prefs(context).getString("s_uid", ""); }
	public void setUserUId(Context context, String uid) { prefs(context).edit().putString("s_uid", uid).apply(); }
	public String getUserChannelId(Context context) { return prefs(context).getString("uid", ""); }
	public void setUserChannelId(Context context, String uid) { prefs(context).edit().putString("uid", uid).apply(); }
}
