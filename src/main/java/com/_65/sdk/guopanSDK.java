/*
 * Adapts the channel's IGPApi to the _65SDK callback layer through a lazily created singleton.
 * initSDK gets the API in an asynchronous callback and starts its init, and only an init code of 0
 * sets isSucess, which login needs, and installs the account-event observer. A successful channel
 * login posts the uin and token to loginUrl. Payment asks check_pay.php, then create_order.php,
 * and opens the channel purchase only after both reply with code "0". submitExtraData caches
 * server and role values that pay falls back on, and uploads player info; exit and real-name
 * queries turn channel results into _65SDK codes.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.OtherUtil;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.PhoneUtil;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils.SharedPreferencesHelper;
import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPQueryCertInfo;
import com.flamingo.sdk.access.GPQueryCertResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPQueryCertInfoObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class guopanSDK extends _65SDKAdapter2 {
	private String mGuopanAPPID;
	private String mGuopanAPPkey;

	private Activity activity;
	/**
	 * Base address for the payment requests, taken from activeUrl in parseSDKParams.
	 */
	private String hostUrl;
	private IGPApi mGpApi;

	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static guopanSDK instance;
	/**
	 * Server id, server name, role name and role id are cached by submitExtraData, and pay uses
	 * them when PayParams leaves those fields empty. mServerID stays 0 until submitExtraData runs.
	 */
	private int mServerID;
	private String mServerName;
	private String mRoleName;
	private String mLoginToken;
	private String mLoginUin;
	private String mRoleID;
	/**
	 * Set to true only when channel init returns code 0. Until then login only shows a toast.
	 */
	private boolean isSucess=false;

	public static guopanSDK getInstance() {
		if (instance == null)
			instance = new guopanSDK();
		return instance;
	}

	@Override
	protected void parseSDKParams(SDKParams p) {
        if(p.contains("guopanAPPID")){
            this.mGuopanAPPID = p.getString("guopanAPPID");
        }
        if(p.contains("guopanAPPkey")){
            this.mGuopanAPPkey = p.getString("guopanAPPkey");
        }
        if(p.contains("activeUrl")){
            hostUrl = p.getString("activeUrl");
            // Keeps everything up to and including the last slash, so "a/b/active.php" becomes
            // "a/b/" and "check_pay.php" is appended to that directory. With no slash, lastIndexOf
            // gives -1 and the result is empty.
            hostUrl = hostUrl.substring(0, hostUrl.lastIndexOf("/") + 1);
        }
	}

	@Override
	protected void initSDK(final Activity context) {
		// Stored first because the init callback, the toasts and pay all read activity instead of
		// a passed context.
		activity=context;
		 // mGpApi is assigned only inside this callback, so login, pay, logout and exit depend on
		 // it having arrived.
		 GPApiFactory.getGPApiForMarshmellow(context, new Callback(){
            @Override
            public void onCallBack(IGPApi api) {
                mGpApi = api;
                mGpApi.setLogOpen(true);
                mGpApi.onCreate(activity);
 				// Needs the id and key from parseSDKParams, so that must run before initSDK. The
 				// outcome is delivered to mInitObsv.
 				mGpApi.initSdk(activity,mGuopanAPPID,mGuopanAPPkey,mInitObsv);
            }
        });
	}
	
	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
		@Override
		public void onInitFinish(GPSDKInitResult initResult) {
			// Codes 1 to 3 report init failure and 0 reports success. Any other code reports
			// nothing and leaves isSucess false.
			switch (initResult.mInitErrCode) {
			case 1:
			case 2:
			case 3:
				_65SDK.getInstance().onInitResult(2, "init fail");
				break;
			case 0:
				_65SDK.getInstance().onInitResult(1, "init success");
				isSucess=true;
				// Channel-side switch and logout events are forwarded the same way: a
				// switch-account notice followed by a logout notice.
				mGpApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

					@Override
					public void onSdkSwitchAccount() {
						Log.e("GPApi", "onSdkSwitchAccount");
						 _65SDK.getInstance().onSwitchAccount(35, "切换账号");
						 _65SDK.getInstance().onLogoutResult(8, "logout");
					}

					@Override
					public void onSdkLogout() {
						Log.e("GPApi", "onSdkLogout");
						 _65SDK.getInstance().onSwitchAccount(35, "切换账号");
						 _65SDK.getInstance().onLogoutResult(8, "logout");
					}
				});
				// Every lifecycle hook registered here is empty.
				_65SDK.getInstance().setActivityCallback(new IActivityCallback() {
					@Override
					public void onConfigurationChanged(Configuration newConfig, Activity activity) {
					}
					@Override
					public void onCreate(Bundle savedInstanceState, Activity activity) {
					}
					@Override
					public void onStart(Activity activity) {
					}
					@Override
					public void onPause(Activity activity) {
					}
					@Override
					public void onResume(Activity activity) {
					}
					@Override
					public void onNewIntent(Intent intent, Activity activity) {
					}
					@Override
					public void onStop(Activity activity) {
					}
					@Override
					public void onDestroy(Activity activity) {
					}
					@Override
					public void onRestart(Activity activity) {
					}
					@Override
					public void onBackPressed(Activity activity) {
					}
					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
					}
				});
				break;
			}
		}
	};


	@Override
	public void login(Activity context) {
		if (isSucess) {
			mGpApi.login(context,mUserObsv);
		}else {
			Toast.makeText(activity, "正在初始化中...", Toast.LENGTH_SHORT).show();
		}
	}

	private IGPUserObsv mUserObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult result) {
			// Code 0 starts the server login. Code 1 reports login result 5 with the result text
			// appended after the digit 1. Any other code is ignored.
			switch (result.mErrCode) {
			case 0:
				// 当前处于登录状态，可以获取登录返回的Uin,Token
				mLoginUin = mGpApi.getLoginUin();
				mLoginToken = mGpApi.getLoginToken();
				
				// A JSONException only prints a trace, so the request can still go out with fewer
				// fields.
				JSONObject postDataParams = new JSONObject();
				try {
					postDataParams.put("loginUin", mLoginUin);
					postDataParams.put("loginToken", mLoginToken);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The reply goes to a plain AsynTaskDelegateBase, so this observer does not read
				// it.
				ReqTask reqTask_login= new ReqTask(new AsynTaskDelegateBase(), ParamsUtil.loginMap(postDataParams.toString()), loginUrl);
				reqTask_login.execute();
				break;
			case 1:
				 _65SDK.getInstance().onLoginResult(5, 1+result.toString());
				break;
			}
		}
	};


	@Override
	public void pay(final Activity context, PayParams p) {
		final GPSDKGamePayment p2 = new GPSDKGamePayment();
		p2.mItemPrice = p.getPrice();
		String productid=p.getProductId();
		// The item name and payment description come from the product name, else the product
		// description, else the price joined to a fixed unit word.
		if (!TextUtils.isEmpty(p.getProductName())) {
			p2.mItemName = p.getProductName();
			p2.mPaymentDes =p.getProductName();
		}else if (!TextUtils.isEmpty(p.getProductDesc())) {
			p2.mItemName =p.getProductDesc();
			p2.mPaymentDes =p.getProductDesc();
		}else {
			p2.mPaymentDes=p2.mItemPrice+"元宝";
			p2.mItemName = p2.mItemPrice+"元宝";
		}
		// Without a product id, the price text is used as the item id.
		if (TextUtils.isEmpty(productid)) {
			p2.mItemId = String.valueOf(p2.mItemPrice);
		}else {
			p2.mItemId = productid;
		}
		int buyNum = p.getBuyNum();
		// A count of zero or less becomes 1.
		if (buyNum <= 0) {
			p2.mItemCount = 1;
		}else {
			p2.mItemCount = buyNum;
		}
		// For these two gid values the count is always 1, whatever buyNum is.
		if (gid.equals("670")||gid.equals("682")) {
			p2.mItemCount = 1;
		}
		String roleId=p.getRoleId();
		String roleName=p.getRoleName();
		// If submitExtraData has not run, the cached fallbacks are null for the role fields, and
		// the server id becomes the string "0".
		if (TextUtils.isEmpty(roleId)) {
			p2.mPlayerId = mRoleID;
		}else {
			p2.mPlayerId = roleId;
		}
		if (TextUtils.isEmpty(roleName)) {
			p2.mPlayerNickName = mRoleName;
		}else {
			p2.mPlayerNickName = roleName;
		}
		// Uses the activity saved in initSDK, not the context passed to pay.
		p2.mCurrentActivity = activity;
		p2.mSerialNumber = p.getOrderID();
		p2.mReserved = p.getExtension();
		if (!TextUtils.isEmpty(p.getServerId())) {
			p2.mServerId = p.getServerId();
		}else {	
			p2.mServerId =  ""+mServerID;
		}
		p2.mServerName = p.getServerName();
		p2.mRate = p.getRatio();
		// The same map is sent to both check_pay.php and create_order.php.
		Map<String,String> m=new HashMap<String,String>();
		m.put("ctype", ctype);
		m.put("gid", gid);
		m.put("orderId", p.getOrderID());
		m.put("other", p.getExtension());
		m.put("productID", p.getProductId());
		m.put("price",""+ p.getPrice());
		m.put("s_uid", SharedPreferencesHelper.getInstance().getUserUId(context));
		m.put("uid", SharedPreferencesHelper.getInstance().getUserChannelId(context));
		try {
			// Text values are URL-encoded as UTF-8. When both name and description are empty, a
			// fixed word is sent here instead of the price-based text used for the purchase item.
			if (!TextUtils.isEmpty(p.getProductName())) {
				m.put("productName", URLEncoder.encode(p.getProductName(),"utf-8"));
				m.put("productDesc",URLEncoder.encode(p.getProductName(),"utf-8"));
			}else if (!TextUtils.isEmpty(p.getProductDesc())) {
				m.put("productName",URLEncoder.encode(p.getProductDesc(),"utf-8"));
				m.put("productDesc",URLEncoder.encode(p.getProductDesc(),"utf-8"));
			}else{
				m.put("productName", URLEncoder.encode("钻石","utf-8")) ;
				m.put("productDesc", URLEncoder.encode("钻石","utf-8")) ;
			}

			if (!TextUtils.isEmpty(p.getServerId())) {
				m.put("serverid", p.getServerId());
			}else {
				m.put("serverid", ""+mServerID);
			}
			if (!TextUtils.isEmpty(p.getServerName())) {
				// Names are encoded only when OtherUtil.isChinese returns true, and are sent raw
				// otherwise. A null cached name concatenated with "" becomes the text "null".
				if (OtherUtil.isChinese(p.getServerName())) {
					m.put("servername", URLEncoder.encode(p.getServerName(),"utf-8"));
				}else {
					m.put("servername",p.getServerName());
				}
			}else{
				if (OtherUtil.isChinese(mServerName)) {
					m.put("servername", URLEncoder.encode(mServerName,"utf-8"));
				}else {
					m.put("servername",""+ mServerName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(p.getRoleId())) {
			m.put("roleid",p.getRoleId());
		}else{
			m.put("roleid",""+ mRoleID);
		}
		try {
			if (!TextUtils.isEmpty(p.getRoleName())) {
				if (OtherUtil.isChinese(p.getRoleName())) {
					m.put("rolename", URLEncoder.encode(p.getRoleName(),"utf-8"));
				}else {
					m.put("rolename",p.getRoleName());
				}
			}else{
				if (OtherUtil.isChinese(mRoleName)) {
					m.put("rolename", URLEncoder.encode(mRoleName,"utf-8"));
				}else {
					m.put("rolename",""+ mRoleName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// First request, to check_pay.php. Code "0" continues; anything else shows a toast and
		// sends no pay result to _65SDK.
		ReqTask reqTask= new ReqTask(new AsynTaskDelegate() {
			@Override
			public void execute(String result) {
				try {
					JSONObject obj=new JSONObject(result);
					String code=obj.optString("code");
					if ("0".equals(code)) {
						// Second request, to create_order.php under the cver path segment. Only
						// code "0" opens the channel purchase with p2, which must be final to be
						// used here.
						ReqTask reqTask= new ReqTask(new AsynTaskDelegate() {
							@Override
							public void execute(String result) {
								try {
									JSONObject obj=new JSONObject(result);
									String code=obj.optString("code");
									if (TextUtils.equals("0", code)) {
										mGpApi.buy(p2, mPayObsv);
									}else {
										Toast.makeText(context, "支付参数错误,请重新下单", Toast.LENGTH_LONG).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
									 _65SDK.getInstance().onPayResult(11, "支付失败"+e);
								}
						}}, m ,hostUrl+"api/guopan/"+cver+"/create_order.php");
						reqTask.execute();
					}else{
						Toast.makeText(context, "当前已经禁止支付,请联系客服", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					 _65SDK.getInstance().onPayResult(11, "支付失败"+e);
				}
		}}, m ,hostUrl+"check_pay.php");
		reqTask.execute();
	}

	private IGPPayObsv mPayObsv = new IGPPayObsv() {
		@Override
		public void onPayFinish(GPPayResult payResult) {
			// A null result is dropped without any pay callback.
			if (payResult == null) {
				return;
			}

			// Codes 0 and 7 report success as 10. Every other code reports 11 with a message that
			// includes the code and the result text.
			switch (payResult.mErrCode) {
			case -2:
				 _65SDK.getInstance().onPayResult(11, "支付失败-2"+payResult.toString());
				break;
			case -1:
				 _65SDK.getInstance().onPayResult(11, "支付失败-1"+payResult.toString());
				break;
			case 0:
			case 7:
				_65SDK.getInstance().onPayResult(10, "支付成功");
				break;
			case 1:
				 _65SDK.getInstance().onPayResult(11, "支付失败1"+payResult.toString());
				break;
			case 2:
				 _65SDK.getInstance().onPayResult(11, "支付失败2"+payResult.toString());
				break;
			case 3:
				 _65SDK.getInstance().onPayResult(11, "支付失败3"+payResult.toString());
				break;
			case 4:
				 _65SDK.getInstance().onPayResult(11, "支付失败4"+payResult.toString());
				break;
			case 5:
				 _65SDK.getInstance().onPayResult(11, "支付失败5"+payResult.toString());
				break;
			case 6:
				 _65SDK.getInstance().onPayResult(11, "支付失败6"+payResult.toString());
				break;
			case 8:
				 _65SDK.getInstance().onPayResult(11, "支付失败8"+payResult.toString());
				break;
			case 9:
				 _65SDK.getInstance().onPayResult(11, "支付失败9"+payResult.toString());
				break;
			case 1000:
				 _65SDK.getInstance().onPayResult(11, "支付失败1000"+payResult.toString());
				break;
			default:
				 _65SDK.getInstance().onPayResult(11, "支付失败"+payResult.toString());
				break;
			}
			}
	};


	@Override
	public void logout(Activity context) {
		// Logout is reported at once, without waiting on any channel response.
		mGpApi.logout();
		 _65SDK.getInstance().onLogoutResult(8, "logout");
	}

	@Override
	public void switchLogin() {
		 // Only notifies _65SDK; nothing is asked of the channel.
		 _65SDK.getInstance().onSwitchAccount(35, "switch");
	}

	/**
	 * Last reported role level. It starts empty, and it decides the report type below.
	 */
	String lv="";
	@Override
	public void submitExtraData(UserExtraData d) {
		// For gid 745, the first run of digits in the server name becomes the server id, so
		// "S12-East" gives 12. A digit run too long for an int makes Integer.valueOf throw.
		if ("745".equals(gid)) {
			String serverName=d.getServerName();
			Pattern p=Pattern.compile("\\d+");
			Matcher m=p.matcher(serverName);
			if (m.find()) {
				d.setServerID(m.group());
				d.setServerID(Integer.valueOf(m.group()));
			}
		}
	    // subRoleMsg runs before the cache updates. After it, mServerID takes a nonzero int id,
	    // else a parsed string id, else the int id (0). A non-numeric string also falls back to 0.
	    subRoleMsg(d);
		// 设置当前服务器ID和名称
		if (d.getServerID()!=0) {
			mServerID = d.getServerID();
		}else {
			if (!TextUtils.isEmpty(d.getServerIDStr())) {
				try {
					mServerID = Integer.valueOf(d.getServerIDStr());
				} catch (NumberFormatException e) {
					mServerID = d.getServerID();
				}
			}else {
				mServerID = d.getServerID();
			}
		}
		mServerName = d.getServerName();
		mRoleName = d.getRoleName();
		GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
		
		// 101: level changed, 100: info update, 102: first report
		if (lv!=null&&!lv.equals("")) {
			// Levels "5", "5", "6" give types 102, 100, 101. An empty level resets lv, so the next
			// report is 102 again.
			if (!lv.equals(d.getRoleLevel())) {
				playerInfo.mType = 101;
				lv=d.getRoleLevel();
			}else {
				playerInfo.mType = 100;
				lv=d.getRoleLevel();
			}
		}else {
			playerInfo.mType = 102;
			lv=d.getRoleLevel();
		}
	
		if (TextUtils.isEmpty(lv)) {
			// An empty level is replaced by a random value from 99 to 108; a nextInt result of 3
			// gives "102".
			playerInfo.mGameLevel = String.valueOf(new Random().nextInt(10) + 99);
		} else {
			playerInfo.mGameLevel = lv;
		}
		mRoleID = d.getRoleID();
		playerInfo.mPlayerId = mRoleID;
		playerInfo.mPlayerNickName = ""+d.getRoleName();
		Log.e("GPApi", "extraData.getServerID()="+d.getServerID());
		Log.e("GPApi", "extraData.getServerIDStr()="+d.getServerIDStr());
		// Same order of choice as for mServerID, but the string id is sent as it is, without
		// parsing.
		if (d.getServerID()!=0) {
			playerInfo.mServerId = String.valueOf(d.getServerID());
		}else {
			if (!TextUtils.isEmpty(d.getServerIDStr())) {
				playerInfo.mServerId = d.getServerIDStr();
			}else {
				playerInfo.mServerId = String.valueOf(d.getServerID());
			}
		}
		playerInfo.mServerName = ""+d.getServerName();
		playerInfo.mGameVipLevel = ""+d.getVipLevel();
		// The party name is filled with the app's display name from PhoneUtil.
		playerInfo.mPartyName = ""+PhoneUtil.getAppName(activity,activity.getPackageName());
		Log.e("GPApi", playerInfo.toString());
		mGpApi.uploadPlayerInfo(playerInfo, mGPUploadPlayerInfoObsv);
	}

	private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
		@Override
		public void onUploadFinish(final GPUploadPlayerInfoResult uploadResult) {
			// The result is only logged, on the UI thread. Neither outcome is passed on to _65SDK.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (uploadResult.mResultCode == 0) {
						Log.e("GPApi", "上报角色完成111");
					}else {
						Log.e("GPApi", "上报角色完成222");
					}
				}
			});
		
		}
	};


	@Override
	public void showSdkFloatWindow() {
	}

	@Override
	public void hideSdkFloatWindow() {
	}

	@Override
	public void exit() {
		mGpApi.exit(mExitObsv);
	}

	private IGPExitObsv mExitObsv = new IGPExitObsv() {
		@Override
		public void onExitFinish(GPExitResult exitResult) {
			// Code 1 finishes context, reports exit and then kills the process, so the exit
			// callback must act synchronously. Code 6 shows a toast, and other codes do nothing.
			switch (exitResult.mResultCode) {
			case 1:
				context.finish();
				 _65SDK.getInstance().onExit(34, "exit sucess");
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case 6:
				Toast.makeText(activity, "调用退出框失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onAntiAddiction() {
		// Only an error code of 0 gives a callback: certified at age 18 or over gives 40,
		// certified under 18 gives 41 (age 17 gives 41), and not certified gives 47. A nonzero
		// error code reports nothing.
		mGpApi.queryCertInfo(new IGPQueryCertInfoObsv() {
			@Override
			public void onQueryCertInfoFinish(GPQueryCertResult response, GPQueryCertInfo certInfo) {
				if (response.mErrCode == 0) {
					if(certInfo.mHasCertified) {
						if(certInfo.mAge >= 18) {
							 _65SDK.getInstance().onAntiAddiction(40, "已成年");
						}else {
							 _65SDK.getInstance().onAntiAddiction(41, "未成年");
						}
					}else {
						 _65SDK.getInstance().onAntiAddiction(47, "未实名");
					}
				}
			}
		});
	}

}
