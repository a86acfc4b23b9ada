/*
 * True when any character lies in U+4E00 to U+9FA5; null gives false.
 */
package com._65.sdk.utils;

import java.util.regex.Pattern;

public class OtherUtil {
	public static boolean isChinese(String s) {
		return s != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).find();
	}
}
