/*
 * ReqTask passes it the response body, or null if the request failed.
 */
package com._65.sdk.utils;

public interface AsynTaskDelegate {
	void execute(String result);
}
