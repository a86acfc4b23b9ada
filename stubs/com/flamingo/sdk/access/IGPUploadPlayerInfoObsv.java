// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
	void onUploadFinish(GPUploadPlayerInfoResult result);
}
