/*
 * Global HTTP settings; debugEnabled switches HttpLog error output on.
 */
package com.youku.httpcommunication;

import android.content.Context;

public class HttpConfig {

	
	public static boolean debugEnabled = false;
	
	public static Context context;
	
}
