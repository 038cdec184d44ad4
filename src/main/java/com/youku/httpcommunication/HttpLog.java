/*
 * Writes HTTP errors to Android's log only while HttpConfig.debugEnabled is true; debug and
 * verbose calls do nothing.
 */
package com.youku.httpcommunication;

import android.util.Log;

public class HttpLog {

	public static void logDebug(String tag, String msg) {
	}

	public static void logVerbose(String tag, String msg) {
	}

	public static void logError(String tag, String msg, Throwable error) {
		if (HttpConfig.debugEnabled) {
			Log.e(tag, null==msg ? "" : msg, error);
		}
	}

	/**
	 * Uses the fixed tag "HttpCommunication"; a null message is logged as empty.
	 */
	public static void logError(String msg, Throwable error) {
		if (HttpConfig.debugEnabled) {
			Log.e("HttpCommunication", null==msg ? "" : msg, error);
		}
	}

	public static void logError(String tag, String msg) {
		if (HttpConfig.debugEnabled) {
			Log.e(tag, null==msg ? "" : msg);
		}
	}
}
