/*
 * Wraps the static fastjson parse, serialize and convert calls so that in release runs a failure
 * never reaches the caller as an exception. Each method calls the matching JSON method inside
 * try/catch and returns its result. On any Throwable it hands the error to processThrowable and
 * returns null, or 0 for the stream writers. processThrowable decides the outcome by running mode:
 * it rethrows in debug and traces otherwise, so the same call can crash a debug build and quietly
 * return null in release. One parseObject overload also dumps the failing text into a cache file.
 */
package com.mivano.common.util;

import android.util.Log;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ParseProcess;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import com.mivano.common.log.TraceUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.List;

/**
 * Holds no fields, and the static methods are independent and need no setup. The instance
 * toJavaObject methods are the only ones that need an object, and they convert that object itself.
 */
public class FastJsonProxy {

	/**
	 * A null return means either a failure reported through processThrowable or input that
	 * fastjson itself parses to null; callers cannot tell the two apart.
	 */
	public static Object parse(String text) {
		Object object = null;
		try {
			object = JSON.parse(text);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static Object parse(String text, ParserConfig config) {
		Object object = null;
		try {
			object = JSON.parse(text, config);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	/**
	 * features is an int mask of Feature bits, passed through unchanged.
	 */
	public static Object parse(String text, ParserConfig config, int features) {
		Object object = null;
		try {
			object = JSON.parse(text, config, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static Object parse(String text, int features) {
		Object object = null;
		try {
			object = JSON.parse(text, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	/**
	 * The byte overloads leave decoding to fastjson; in the ranged forms, off and len select the
	 * slice of input that is parsed.
	 */
	public static Object parse(byte[] input, Feature... features) {
		Object object = null;
		try {
			object = JSON.parse(input, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static Object parse(byte[] input, int off, int len, CharsetDecoder charsetDecoder, Feature... features) {
		Object object = null;
		try {
			object = JSON.parse(input, off, len, charsetDecoder, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static Object parse(byte[] input, int off, int len, CharsetDecoder charsetDecoder, int features) {
		Object object = null;
		try {
			object = JSON.parse(input, off, len, charsetDecoder, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static Object parse(String text, Feature... features) {
		Object object = null;
		try {
			object = JSON.parse(text, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static JSONObject parseObject(String text, Feature... features) {
		JSONObject object = null;
		try {
			object = JSON.parseObject(text, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static JSONObject parseObject(String text) {
		JSONObject object = null;
		try {
			object = JSON.parseObject(text);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	/**
	 * sample usage: List<List<Albums>> ps = JSON.parseObject(json, new TypeReference<List<List<Albums>>>(){});
	 */
	public static <T> T parseObject(String text, TypeReference<T> type, Feature... features) {
		// The TypeReference keeps the full generic type past erasure, so nested targets such as
		// the sample are built completely; the variable stays null if parsing throws.
		T object = null;
		try {
			object = JSON.parseObject(text, type, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Class<T> clazz, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, clazz, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Class<T> clazz, ParseProcess processor, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, clazz, processor, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	/**
	 * This is the only overload with a side effect on failure: before reporting, it writes the raw
	 * text to a cache file so the failing input can be inspected.
	 */
	public static <T> T parseObject(String text, Type type, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, features);
		}
		catch (Throwable t) {
			try {
				// The file sits in the app's cache directory under one fixed name, and FileWriter
				// truncates it, so each failure overwrites the text left by the previous one.
				File f = new File(ContextUtils.getContext().getCacheDir(), "fastjson_error.txt");
				BufferedWriter  bw= new BufferedWriter(new FileWriter(f));
				// The inner finally closes the writer even when the write fails.
				try {
					bw.write(text);
				} finally {
					bw.close();
				}
			} catch (IOException e1) {
			}
			// An IOException from the dump is dropped so it cannot hide the parse error; in debug
			// runs the rethrow happens only after the file has been written.
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Type type, ParseProcess processor, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, processor, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Type type, int featureValues, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, featureValues, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Type type, ParserConfig config, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, config, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Type type, ParserConfig config, int featureValues, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, config, featureValues, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	/**
	 * This is the fullest parse form: config supplies the deserializers for this call, and both
	 * feature arguments are passed through as given.
	 */
	public static <T> T parseObject(String text, Type type, ParserConfig config, ParseProcess processor, int featureValues, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, config, processor, featureValues, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(byte[] text, Type type, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(text, type, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(byte[] input, int off, int len, Charset charset, Type clazz, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(input, off, len, charset, clazz, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(byte[] input, int off, int len, CharsetDecoder charsetDecoder, Type clazz, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(input, off, len, charsetDecoder, clazz, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(char[] input, int length, Type clazz, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(input, length, clazz, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	/**
	 * Errors raised while reading the stream are caught like parse errors and also give null.
	 */
	public static <T> T parseObject(InputStream in, Type clazz, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(in, clazz, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(InputStream in, Charset charset, Type clazz, Feature... features) {
		T object = null;
		try {
			object = JSON.parseObject(in, charset, clazz, features);
		}
		catch (Throwable t) {
			processThrowable(t);
		}
		return object;
	}

	public static <T> T parseObject(String text, Class<T> clazz) {
		T t = null;
		try {
			t = JSON.parseObject(text, clazz);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return t;
	}

	/**
	 * Returns fastjson's untyped JSONArray. The Class and Type[] forms below map elements to Java
	 * types, and the Type[] form matches each position to the type at the same index.
	 */
	public static JSONArray parseArray(String text) {
		JSONArray array = null;
		try {
			array = JSON.parseArray(text);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return array;
	}

	public static <T> List<T> parseArray(String text, Class<T> clazz) {
		List<T> list = null;
		try {
			list = JSON.parseArray(text, clazz);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return list;
	}

	public static List<Object> parseArray(String text, Type[] types) {
		List<Object> list = null;
		try {
			list = JSON.parseArray(text, types);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return list;
	}

	///////////////////

	public static String toJSONString(Object object) {
		String string = null;
		try {
			string = JSON.toJSONString(object);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static String toJSONString(Object object, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	/**
	 * defaultFeatures is the base int mask of SerializerFeature bits, and the listed features are
	 * added on top of it.
	 */
	public static String toJSONString(Object object, int defaultFeatures, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	/**
	 * format is the pattern fastjson applies to Date values in this call only.
	 */
	public static String toJSONStringWithDateFormat(Object object, String format, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONStringWithDateFormat(object, format, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static String toJSONString(Object object, SerializeFilter filter, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, filter, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static String toJSONString(Object object, SerializeFilter[] filters, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, filters, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	///////////////////

	public static byte[] toJSONBytes(Object object, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	public static byte[] toJSONBytes(Object object, SerializeFilter filter, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, filter, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	public static byte[] toJSONBytes(Object object, int defaultFeatures, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	/**
	 * config supplies the serializers for this call instead of the global SerializeConfig.
	 */
	public static String toJSONString(Object object, SerializeConfig config, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, config, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static String toJSONString(Object object, SerializeConfig config, SerializeFilter filter, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, config, filter, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static String toJSONString(Object object, SerializeConfig config, SerializeFilter[] filters, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, config, filters, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static String toJSONString(Object object, SerializeConfig config, SerializeFilter[] filters, String dateFormat, int defaultFeatures, SerializerFeature... features) {
		String string = null;
		try {
			string = JSON.toJSONString(object, config, filters, dateFormat, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return string;
	}

	public static byte[] toJSONBytes(Object object, SerializeConfig config, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, config, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	public static byte[] toJSONBytes(Object object, SerializeConfig config, int defaultFeatures, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, config, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	public static byte[] toJSONBytes(Object object, SerializeFilter[] filters, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, filters, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	public static byte[] toJSONBytes(Object object, SerializeConfig config, SerializeFilter filter, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, config, filter, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	public static byte[] toJSONBytes(Object object, SerializeConfig config, SerializeFilter[] filters, int defaultFeatures, SerializerFeature... features) {
		byte[] bytes = null;
		try {
			bytes = JSON.toJSONBytes(object, config, filters, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return bytes;
	}

	///////////////////

	public static String toJSONString(Object object, boolean prettyFormat) {
		String text = null;
		try {
			text = JSON.toJSONString(object, prettyFormat);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return text;
	}

	///////////////////

	public static void writeJSONString(Writer writer, Object object, SerializerFeature... features) {
		try {
			JSON.writeJSONString(writer, object, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
	}

	public static void writeJSONString(Writer writer, Object object, int defaultFeatures, SerializerFeature... features) {
		try {
			JSON.writeJSONString(writer, object, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
	}

	public static int writeJSONString(OutputStream os, Object object, SerializerFeature... features) {
		// length stays 0 when serialization fails, so a result of 0 marks a reported failure.
		int length = 0;
		try {
			length = JSON.writeJSONString(os, object, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return length;
	}

	public static int writeJSONString(OutputStream os, Object object, int defaultFeatures, SerializerFeature... features) {
		int length = 0;
		try {
			length = JSON.writeJSONString(os, object, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return length;
	}

	/**
	 * Follows the same 0-on-failure convention as the overloads above, with charset setting the
	 * encoding of the bytes written.
	 */
	public static int writeJSONString(OutputStream os, Charset charset, Object object, SerializerFeature... features) {
		int length = 0;
		try {
			length = JSON.writeJSONString(os, charset, object, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return length;
	}

	public static int writeJSONString(OutputStream os, Charset charset, Object object, SerializeConfig config, SerializeFilter[] filters, String dateFormat, int defaultFeatures, SerializerFeature... features) {
		int length = 0;
		try {
			length = JSON.writeJSONString(os, charset, object, config, filters, dateFormat, defaultFeatures, features);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return length;
	}

	///////////////////

	public static Object toJSON(Object javaObject) {
		Object object = null;
		try {
			object = JSON.toJSON(javaObject);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return object;
	}

	public static Object toJSON(Object javaObject, SerializeConfig config) {
		Object object = null;
		try {
			object = JSON.toJSON(javaObject, config);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return object;
	}

	///////////////////

	public static <T> T toJavaObject(JSON json, Class<T> clazz) {
		T object = null;
		try {
			object = JSON.toJavaObject(json, clazz);
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return object;
	}

	/**
	 * Converts this FastJsonProxy instance itself, not any parsed JSON, using TypeUtils.cast with
	 * the global ParserConfig.
	 */
	public <T> T toJavaObject(Class<T> clazz) {
		T object = null;
		try {
			Object obj = TypeUtils.cast(this, clazz, ParserConfig.getGlobalInstance());
			if (obj != null) {
				// The unchecked cast is erased at runtime, so a mismatched type surfaces as a
				// ClassCastException at the caller's assignment, outside this try.
				object = (T) obj;
			}
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return object;
	}

	public <T>T toJavaObject(Type type) {
		T object = null;
		try {
			Object obj = TypeUtils.cast(this, type, ParserConfig.getGlobalInstance());
			if (obj != null) {
				object = (T) obj;
			}
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return object;
	}

	public <T> T toJavaObject(TypeReference reference) {
		T object = null;
		try {
			// A null reference becomes a null target type, which is passed to TypeUtils.cast as it
			// is; anything that call throws is reported like the other failures.
			Type type = reference != null ? reference.getType() : null;
			Object clazz = TypeUtils.cast(this, type, ParserConfig.getGlobalInstance());
			if (clazz != null) {
				object = (T) clazz;
			}
		}
		catch (Throwable e) {
			processThrowable(e);
		}
		return object;
	}


	/**
	 * Central failure handler for every wrapper above.
	 */
	public static void processThrowable(Throwable t) {
		if (t != null) {
			// The stack trace is printed in both modes, before the mode check.
			t.printStackTrace();
		}
		// In debug mode the failure is rethrown wrapped in a RuntimeException, so the wrapper
		// never reaches its null or 0 return and the app crashes at the call site.
		if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
			/* crash in debug mode */
			throw new RuntimeException(t);
		}
		else {
			// Outside debug mode, the full stack-trace text is traced under the "json" tag, and
			// the wrapper goes on to return its default.
			TraceUtil.trace("json", null, "json convert fail :" + Log.getStackTraceString(t));
		}
	}
}
