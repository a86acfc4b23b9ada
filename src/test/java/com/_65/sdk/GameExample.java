/*
 * Plays a whole session under Robolectric against a local PlatformServer: init, login, two role
 * reports, a purchase, then anti-addiction, account switch, logout and exit, printing every result
 * code. Its settings, await, role and order helpers are reused by JobsTest.
 */
package com._65.sdk;

import android.app.Activity;

import com._65.server.PlatformServer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
	static Map<String, String> settings(PlatformServer server) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("gid", "600");
		m.put("ctype", "guopan");
		m.put("cver", "v1");
		m.put("loginUrl", server.url("login.php"));
		m.put("roleUrl", server.url("role.php"));
		m.put("activeUrl", server.url("sdk/active.php"));
		m.put("guopanAPPID", "10086");
		m.put("guopanAPPkey", "appkey");
		return m;
	}

	/**
	 * Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each round so
	 * AsyncTask results get delivered; on timeout it returns without failing.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	static UserExtraData role(String level) {
		UserExtraData d = new UserExtraData();
		d.setRoleID("r1");
		d.setRoleName("勇者");
		d.setRoleLevel(level);
		d.setServerID(3);
		d.setServerName("S3区");
		d.setVipLevel("1");
		return d;
	}

	static PayParams order(String orderId) {
		PayParams p = new PayParams();
		p.setOrderID(orderId);
		p.setPrice(6);
		p.setProductId("gem60");
		p.setProductName("60钻石");
		p.setBuyNum(1);
		p.setRatio(10);
		return p;
	}

	@Test
	public void play() throws Exception {
		PlatformServer server = new PlatformServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array, so the lambda can overwrite it; only the latest code is kept.
		final int[] last = {0};
		_65SDK sdk = _65SDK.getInstance();
		sdk.setSDKListener((code, msg) -> {
			System.out.println("game: " + code + " " + msg);
			last[0] = code;
		});
		sdk.init(activity, new SDKParams(settings(server)));
		sdk.login();
		await(() -> last[0] == 4);
		sdk.submitExtraData(role("10"));
		sdk.submitExtraData(role("11"));
		sdk.pay(order("o1"));
		// GPApi.paid is false here, so GPApi refuses the purchase, which JobsTest shows arriving
		// as 11.
		await(() -> last[0] == 11);
		sdk.queryAntiAddiction();
		sdk.switchLogin();
		sdk.logout();
		sdk.exit();
		server.stop();
	}
}
