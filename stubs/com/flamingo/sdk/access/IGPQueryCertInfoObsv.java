// Stand-in for the channel SDK, which no registry serves.
package com.flamingo.sdk.access;

public interface IGPQueryCertInfoObsv {
	void onQueryCertInfoFinish(GPQueryCertResult result, GPQueryCertInfo info);
}
