/*
 * Base for a channel adapter: init copies the shared keys out of SDKParams, then runs the
 * subclass's parseSDKParams and only after that initSDK, so both hooks already see gid and the
 * URLs. subRoleMsg reports a role to roleUrl on a background request and just logs the reply.
 */
package com._65.sdk;

import android.app.Activity;
import android.util.Log;

import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class _65SDKAdapter2 {
	protected Activity context;
	protected String gid;
	protected String ctype;
	protected String cver;
	protected String loginUrl;
	protected String roleUrl;

	public void init(Activity context, SDKParams p) {
		this.context = context;
		gid = p.getString("gid");
		ctype = p.getString("ctype");
		cver = p.getString("cver");
		loginUrl = p.getString("loginUrl");
		roleUrl = p.getString("roleUrl");
		parseSDKParams(p);
		initSDK(context);
	}

	protected abstract void parseSDKParams(SDKParams p);
	protected abstract void initSDK(Activity context);
	public abstract void login(Activity context);
	public abstract void pay(Activity context, PayParams p);
	public abstract void logout(Activity context);
	public abstract void switchLogin();
	public abstract void submitExtraData(UserExtraData d);
	public abstract void showSdkFloatWindow();
	public abstract void hideSdkFloatWindow();
	public abstract void exit();
	public abstract void onAntiAddiction();

	protected void subRoleMsg(UserExtraData d) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("roleid", d.getRoleID());
		m.put("rolename", d.getRoleName());
		m.put("rolelevel", d.getRoleLevel());
		// The int id wins unless it is 0; serverID 3 sends "3", while serverID 0 with serverIDStr
		// "s1" sends "s1". The "" + turns the Integer-or-String result into text.
		m.put("serverid", "" + (d.getServerID() != 0 ? d.getServerID() : d.getServerIDStr()));
		m.put("servername", d.getServerName());
		m.put("gid", gid);
		// Sends the s_uid stored by the last successful login.
		m.put("s_uid", SharedPreferencesHelper.getInstance().getUserUId(context));
		new ReqTask(new AsynTaskDelegate() {
			@Override
			public void execute(String result) {
				Log.e("_65SDK", "subRoleMsg " + result);
			}
		}, m, roleUrl).execute();
	}
}
