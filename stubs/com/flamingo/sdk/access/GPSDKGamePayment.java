// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
	public float mItemPrice;
	public int mItemCount;
	public float mRate;
	public String mItemName, mPaymentDes, mItemId, mPlayerId, mPlayerNickName;
	public String mSerialNumber, mReserved, mServerId, mServerName;
	public Activity mCurrentActivity;
}
