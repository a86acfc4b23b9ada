/*
 * Builds the login form from the configured gid, ctype and cver plus data; called before
 * _65SDK.init it throws, as the params are still null.
 */
package com._65.sdk.utils;

import com._65.sdk.SDKParams;
import com._65.sdk._65SDK;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtil {
	public static Map<String, String> loginMap(String data) {
		SDKParams p = _65SDK.getInstance().getSDKParams();
		Map<String, String> m = new HashMap<String, String>();
		m.put("gid", p.getString("gid"));
		m.put("ctype", p.getString("ctype"));
		m.put("cver", p.getString("cver"));
		m.put("data", data);
		return m;
	}
}
