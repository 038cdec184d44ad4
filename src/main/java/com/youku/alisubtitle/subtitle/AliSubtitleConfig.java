/*
 * Holds only a log tag constant for subtitle configuration.
 */
package com.youku.alisubtitle.subtitle;

public class AliSubtitleConfig {
	public static final String TAG = "AliSubtitleConfig";
}
