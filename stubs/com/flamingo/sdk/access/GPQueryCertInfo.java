// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

public class GPQueryCertInfo {
	public boolean mHasCertified;
	public int mAge;
}
