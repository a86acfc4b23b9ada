/*
 * Read-only view over the caller's config map, kept by reference; an absent key reads as null.
 */
package com._65.sdk;

import java.util.Map;

public class SDKParams {
	private Map<String, String> configs;

	public SDKParams(Map<String, String> configs) {
		this.configs = configs;
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getString(String key) {
		return configs.get(key);
	}
}
