/*
 * Serves as the game's single entry point: a lazily created singleton that stores the activity and
 * configuration from init and forwards each game call to guopanSDK.getInstance(). Results return
 * through the on...Result methods, which all funnel into the one registered _65SDKListener as a
 * numeric code and message. init must come first, since the other calls pass the stored activity,
 * which is null until then.
 */
package com._65.sdk;

import android.app.Activity;

public class _65SDK {
	private static _65SDK instance;
	private Activity context;
	private SDKParams params;
	private _65SDKListener listener;
	private IActivityCallback activityCallback;

	public static _65SDK getInstance() {
		if (instance == null)
			instance = new _65SDK();
		return instance;
	}

	public Activity getContext() { return context; }
	public SDKParams getSDKParams() { return params; }
	public void setSDKListener(_65SDKListener listener) { this.listener = listener; }
	public void setActivityCallback(IActivityCallback callback) { this.activityCallback = callback; }

	public void init(Activity context, SDKParams params) {
		this.context = context;
		this.params = params;
		guopanSDK.getInstance().init(context, params);
	}

	public void login() { guopanSDK.getInstance().login(context); }
	public void pay(PayParams p) { guopanSDK.getInstance().pay(context, p); }
	public void logout() { guopanSDK.getInstance().logout(context); }
	public void switchLogin() { guopanSDK.getInstance().switchLogin(); }
	public void submitExtraData(UserExtraData d) { guopanSDK.getInstance().submitExtraData(d); }
	public void exit() { guopanSDK.getInstance().exit(); }
	public void queryAntiAddiction() { guopanSDK.getInstance().onAntiAddiction(); }

	/**
	 * The method name adds nothing to what the listener sees; only the code tells events apart,
	 * e.g. JobsTest expects 1 after init and 4 after a good login.
	 */
	public void onInitResult(int code, String msg) { onResult(code, msg); }
	public void onLoginResult(int code, String msg) { onResult(code, msg); }
	public void onLogoutResult(int code, String msg) { onResult(code, msg); }
	public void onSwitchAccount(int code, String msg) { onResult(code, msg); }
	public void onPayResult(int code, String msg) { onResult(code, msg); }
	public void onExit(int code, String msg) { onResult(code, msg); }
	public void onAntiAddiction(int code, String msg) { onResult(code, msg); }

	/**
	 * Codes arriving while no listener is set are dropped.
	 */
	private void onResult(int code, String msg) {
		if (listener != null)
			listener.onResult(code, msg);
	}
}
