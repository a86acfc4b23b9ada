/*
 * Checks each _65SDK job end to end under Robolectric against PlatformServer and GPApi, asserting
 * the exact sequence of result codes, toasts and log lines. Before each test the guopanSDK
 * singleton and GPApi's static switches are reset, since they would otherwise carry state across
 * tests; _65SDK stays shared and start re-runs init on it.
 */
package com._65.sdk;

import static com._65.sdk.GameExample.await;
import static com._65.sdk.GameExample.order;
import static com._65.sdk.GameExample.role;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com._65.sdk.utils.SharedPreferencesHelper;
import com._65.server.PlatformServer;
import com.flamingo.sdk.access.GPApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private PlatformServer server;
	private Activity activity;
	private Map<String, String> settings;
	private final List<Integer> codes = new ArrayList<Integer>();
	private final List<String> msgs = new ArrayList<String>();
	private final _65SDK sdk = _65SDK.getInstance();

	@Before
	public void setUp() throws Exception {
		Field f = guopanSDK.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		GPApi.paid = GPApi.certified = false;
		server = new PlatformServer();
		settings = GameExample.settings(server);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk.setSDKListener((code, msg) -> {
			codes.add(code);
			msgs.add(msg);
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void start(boolean login) throws Exception {
		sdk.init(activity, new SDKParams(settings));
		if (login) {
			sdk.login();
			// Waits for two codes: init's result and the login result.
			await(() -> codes.size() > 1);
		}
	}

	private String log(String tag) {
		StringBuilder s = new StringBuilder();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag))
			s.append(i.msg).append('\n');
		return s.toString();
	}

	@Test
	public void initRefusedLeavesLoginWaiting() throws Exception {
		// An empty app id makes GPApi's initSdk fail, which the test expects as code 2; login
		// afterwards only shows a toast.
		settings.put("guopanAPPID", "");
		start(false);
		sdk.login();
		assertEquals(Arrays.asList(2), codes);
		assertEquals("正在初始化中...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginKeepsServerIdsOrFails() throws Exception {
		start(true);
		assertEquals(Arrays.asList(1, 4), codes);
		JSONObject answer = new JSONObject(msgs.get(1));
		assertEquals(answer.getString("s_uid"), SharedPreferencesHelper.getInstance().getUserUId(activity));
		assertEquals(answer.getString("uid"), SharedPreferencesHelper.getInstance().getUserChannelId(activity));
		codes.clear();
		// The server does not route closed.php and answers code "1", so this login is expected to
		// report 5.
		settings.put("loginUrl", server.url("closed.php"));
		start(true);
		assertEquals(Arrays.asList(1, 5), codes);
	}

	@Test
	public void payReachesChannelOnlyThroughServerChecks() throws Exception {
		start(false);
		// Without a login, pay is expected to end in a toast alone, with no result code.
		sdk.pay(order("o1"));
		await(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("当前已经禁止支付,请联系客服", ShadowToast.getTextOfLatestToast());
		sdk.login();
		await(() -> codes.size() == 2);
		sdk.pay(order("o1"));
		await(() -> codes.size() == 3);
		// The test server accepts each orderId once, so repeating o1 ends in a toast.
		sdk.pay(order("o1"));
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("支付参数错误,请重新下单", ShadowToast.getTextOfLatestToast());
		GPApi.paid = true;
		sdk.pay(order("o2"));
		await(() -> codes.size() == 4);
		// Init 1, login 4, the channel's refused payment 11, then the accepted order o2 as 10.
		assertEquals(Arrays.asList(1, 4, 11, 10), codes);
	}

	@Test
	public void submitExtraDataReportsTypesAndRole() throws Exception {
		start(true);
		sdk.submitExtraData(role("10"));
		sdk.submitExtraData(role("11"));
		sdk.submitExtraData(role("11"));
		String channel = log("GPApi");
		// The three reports are expected as types 102, 101 and 100: first report at level 10, new
		// level 11, then the same level 11 again.
		assertTrue(channel, channel.contains("type 102 level 10 server 3\n"));
		assertTrue(channel, channel.contains("type 101 level 11 server 3\n"));
		assertTrue(channel, channel.contains("type 100 level 11 server 3\n"));
		// subRoleMsg logs each reply asynchronously, so wait for all three.
		await(() -> ShadowLog.getLogsForTag("_65SDK").size() == 3);
		String ok = "subRoleMsg {\"code\":\"0\"}\n";
		assertEquals(ok + ok + ok, log("_65SDK"));
		UserExtraData s = role("11");
		s.setServerID(0);
		s.setServerID("s1");
		sdk.submitExtraData(s);
		assertTrue(log("GPApi").contains("server s1\n"));
		// After re-init with gid 745, the channel is expected to get server 12, the number in the
		// server name, not serverID 3.
		settings.put("gid", "745");
		start(false);
		UserExtraData d = role("12");
		d.setServerName("S12区");
		sdk.submitExtraData(d);
		assertTrue(log("GPApi").contains("type 101 level 12 server 12\n"));
	}

	@Test
	public void accountEventsReachTheGame() throws Exception {
		start(true);
		codes.clear();
		sdk.switchLogin();
		sdk.logout();
		// Events raised by the channel itself also reach the game, through the observer GPApi
		// keeps in a static field.
		GPApi.innerEventObserver.onSdkSwitchAccount();
		GPApi.innerEventObserver.onSdkLogout();
		assertEquals(Arrays.asList(35, 8, 35, 8, 35, 8), codes);
	}

	@Test
	public void exitFinishesActivity() throws Exception {
		start(false);
		sdk.exit();
		// After init's 1, exit is expected to report 34 and finish the activity.
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList(1, 34), codes);
	}

	@Test
	public void antiAddictionFollowsRealNameAnswer() throws Exception {
		start(false);
		sdk.queryAntiAddiction();
		GPApi.certified = true;
		GPApi.age = 18;
		sdk.queryAntiAddiction();
		GPApi.age = 17;
		sdk.queryAntiAddiction();
		// Not certified gives 47, certified at 18 gives 40 and at 17 gives 41, after init's 1.
		assertEquals(Arrays.asList(1, 47, 40, 41), codes);
	}
}
