// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

public class GPPayResult {
	public int mErrCode;

	public String toString() {
		return "GPPayResult " + mErrCode;
	}
}
