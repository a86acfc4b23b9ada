// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.text.TextUtils;

public class GPApi implements IGPApi {
	public static boolean paid, certified;
	public static int age;
	public static IGPSDKInnerEventObserver innerEventObserver;
	private static int signIns;
	private String uin, token;

	public void setLogOpen(boolean open) {}
	public void onCreate(Activity activity) {}
	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) { innerEventObserver = observer; }
	public String getLoginUin() { return uin; }
	public String getLoginToken() { return token; }

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
		GPSDKInitResult r = new GPSDKInitResult();
		r.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 1 : 0;
		System.out.println("channel: initSdk " + appId + " -> " + r.mInitErrCode);
		obsv.onInitFinish(r);
	}

	public void login(Activity activity, IGPUserObsv obsv) {
		uin = "gp" + (++signIns);
		token = Long.toHexString(System.nanoTime());
		System.out.println("channel: login " + uin);
		obsv.onFinish(new GPUserResult());
	}

	public void buy(GPSDKGamePayment p, IGPPayObsv obsv) {
		GPPayResult r = new GPPayResult();
		r.mErrCode = paid ? 0 : 2;
		System.out.println("channel: buy " + p.mItemName + " price " + p.mItemPrice + " count " + p.mItemCount + " -> " + r.mErrCode);
		obsv.onPayFinish(r);
	}

	public void logout() {
		uin = token = null;
		System.out.println("channel: logout");
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
		System.out.println("channel: uploadPlayerInfo " + info);
		obsv.onUploadFinish(new GPUploadPlayerInfoResult());
	}

	public void exit(IGPExitObsv obsv) {
		GPExitResult r = new GPExitResult();
		r.mResultCode = 1;
		System.out.println("channel: exit confirmed");
		obsv.onExitFinish(r);
	}

	public void queryCertInfo(IGPQueryCertInfoObsv obsv) {
		GPQueryCertInfo info = new GPQueryCertInfo();
		info.mHasCertified = certified;
		info.mAge = age;
		System.out.println("channel: queryCertInfo " + certified + " " + age);
		obsv.onQueryCertInfoFinish(new GPQueryCertResult(), info);
	}
}
