/*
 * Runtime checks for the host app: a package-name test and reads of Android system properties
 * through reflection, where general reads happen only when a debug property is "1".
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApp;

import java.lang.reflect.Method;

public class SupportPublic {
	
	public static final String TAG = "SupportPublic";

	public static boolean isYouku() {
		// Compares the host app's package name with one fixed name, ignoring case.
		return LegoApp.ctx().getPackageName().equalsIgnoreCase("com.youku.phone");
	}
	
	public static boolean enableDebug() {
		return "1".equals(getSystemPropertyImpl("debug.multiscreen.debug", "0"));
	    }
	
	public static String getSystemPropertyImpl(String key, String defaultValue){
		String value = defaultValue;
		try {
			Class<?> props = Class.forName("android.os.SystemProperties");
			Method get = props.getMethod("get", String.class, String.class);
			// get is static, so invoke ignores the receiver argument; if any reflection step
			// throws, value keeps defaultValue and the failure is logged.
			value = (String)(get.invoke(props, key, defaultValue));
		} catch (Exception e) {
			LogEx.v(TAG, "getSystemProperty failed");
		}
		LogEx.v(TAG, "getSystemProperty,key:" + key + ",value:" + value + ",default:" + defaultValue);
		return value;
	}
	
	public static String getSystemProperty(String key, String defaultValue){
		String value = defaultValue;
		// Unless debug.multiscreen.debug is "1", the property is never read; for example, with it
		// at "0", getSystemProperty("k", "d") returns "d".
		if (enableDebug()) {
			value = getSystemPropertyImpl(key, defaultValue);
		}
		LogEx.v(TAG, "getSystemProperty,key:" + key + ",value:" + value + ",default:" + defaultValue);
		return value;
	}
}
