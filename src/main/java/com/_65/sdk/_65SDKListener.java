/*
 * Receives every _65SDK result as a numeric code plus a message.
 */
package com._65.sdk;

public interface _65SDKListener {
	void onResult(int code, String msg);
}
