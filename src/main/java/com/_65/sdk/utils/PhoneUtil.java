/*
 * Returns an installed app's label, or the package name itself when the package is not found.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneUtil {
	public static String getAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return packageName;
		}
	}
}
