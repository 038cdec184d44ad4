/*
 * Small helpers over java.util.Properties: building one from alternating key/value arguments,
 * overlaying one set onto another, copying into a HashMap and dumping a sorted text listing. get
 * and safePutProp drop pairs whose key or value fails StrUtil.isValidStr, while mergeProp copies
 * values unchecked.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PropUtil {

	//
	//public
	//

	public static String desc(Properties prop){
		StringBuilder buf = new StringBuilder();

		buf.append(StrUtil.LINE_SEPARATOR).append("-- Properties cnt: ").append(prop.size()).append(StrUtil.LINE_SEPARATOR);

		if(!prop.isEmpty()) {
			//dump
			List<String> strKeys = new LinkedList<String>(prop.stringPropertyNames());
			Collections.sort(strKeys);
			for (String key : strKeys) {
				buf.append(key).append(':').append(prop.getProperty(key)).append(StrUtil.LINE_SEPARATOR);
			}
		}

		return buf.append("-- Properties end").toString();
	}

	/*
	 * description: frags are key/value pairs in sequence
	 */
	public static Properties get(Properties prop, String ...frags){
		AssertEx.logic(null != prop);
		AssertEx.logic(null != frags);
		AssertEx.logic(frags.length > 0);
		AssertEx.logic("length should be even", frags.length % 2 == 0);

		int idx = 0;
		// Example: four frags run two rounds, storing frags[0]=frags[1] and then
		// frags[2]=frags[3].
		for(int i = 0; i < frags.length / 2; ++i){
			safePutProp(prop, frags[idx], frags[idx + 1]);

			idx += 2;
		}

		return prop;
	}

	public static Properties mergeProp(Properties prop, Properties mergeProp){
		AssertEx.logic(null != prop);

		if(null != mergeProp){
			for(String key : mergeProp.stringPropertyNames()){
				// Values from mergeProp overwrite same-named keys in prop, which is changed in
				// place and returned.
				prop.setProperty(key, mergeProp.getProperty(key));
			}
		}

		return prop;
	}

	public static Map<String, String> prop2Map(Properties prop){
		AssertEx.logic(null != prop);

		Map<String, String> ret = new HashMap<String, String>();

		for(Map.Entry entry : prop.entrySet()){
			// The casts assume String keys and values; any other type throws ClassCastException.
			// Defaults are not copied, since entrySet holds only direct entries.
			ret.put((String)entry.getKey(), (String)entry.getValue());
		}

		return ret;
	}

	/*
	 * description: 仅当key&value合法时添加
	 */
	public static void safePutProp(Properties prop, String key, String value){
		AssertEx.logic(null != prop);

		if(StrUtil.isValidStr(key) && StrUtil.isValidStr(value)){
			prop.setProperty(key, value);
		}
	}
}
