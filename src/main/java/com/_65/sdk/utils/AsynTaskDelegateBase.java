/*
 * Handles a login reply: a JSON code of "0" stores s_uid and uid in preferences and reports 4 with
 * the whole reply; anything else, including a null or unparsable body, reports 5.
 */
package com._65.sdk.utils;

import android.content.Context;

import com._65.sdk._65SDK;

import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {
	@Override
	public void execute(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if ("0".equals(obj.optString("code"))) {
				Context context = _65SDK.getInstance().getContext();
				SharedPreferencesHelper.getInstance().setUserUId(context, obj.optString("s_uid"));
				SharedPreferencesHelper.getInstance().setUserChannelId(context, obj.optString("uid"));
				_65SDK.getInstance().onLoginResult(4, result);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		_65SDK.getInstance().onLoginResult(5, result);
	}
}
