// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {
	public static void getGPApiForMarshmellow(Context context, Callback callback) {
		callback.onCallBack(new GPApi());
	}
}
