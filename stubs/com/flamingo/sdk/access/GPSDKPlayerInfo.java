// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
	public int mType;
	public String mGameLevel, mPlayerId, mPlayerNickName, mServerId, mServerName, mGameVipLevel, mPartyName;

	public String toString() {
		return "type " + mType + " level " + mGameLevel + " server " + mServerId;
	}
}
