// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

import android.app.Activity;

public interface IGPApi {
	void setLogOpen(boolean open);
	void onCreate(Activity activity);
	void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv);
	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);
	void login(Activity activity, IGPUserObsv obsv);
	String getLoginUin();
	String getLoginToken();
	void buy(GPSDKGamePayment payment, IGPPayObsv obsv);
	void logout();
	void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);
	void exit(IGPExitObsv obsv);
	void queryCertInfo(IGPQueryCertInfoObsv obsv);
}
