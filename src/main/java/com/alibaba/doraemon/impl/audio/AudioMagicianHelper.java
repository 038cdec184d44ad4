package com.alibaba.doraemon.impl.audio;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.doraemon.audio.AudioMagicianEx.CustomMediaType;
import com.alibaba.doraemon.audio.opus.Utils;

public class AudioMagicianHelper {
	
	/**
	 * A missing or empty scheme counts as local, so a bare path such as "/sdcard/a.amr" is local,
	 * as are file: and content: URIs.
	 */
	public static boolean isLocalFile(String audioUrl) {
    	Uri uri = Uri.parse(audioUrl);
    	String scheme = uri.getScheme();
    	return TextUtils.isEmpty(scheme) || (scheme.compareTo("file") == 0) || (scheme.compareTo("content") == 0);
	}
	
	/**
	 * 解析自定义类型
	 * Parse custom type
	 * @param audioUrl 音频Url Audio url
	 * @return 自定义类型 Custom type
	 */
	public static CustomMediaType parseCustomMediaType(String audioUrl) {
		if (TextUtils.isEmpty(audioUrl)) {
			return null;
		}
		return parseToCustomMediaTypeByDefault(audioUrl, Utils.getExtention(audioUrl));
	}
	
	/**
	 * Strips the last extension and appends ".ogg" for OPUS_OGG and ".amr" for any other type. For
	 * example, "a/b.ogg" converted to COMMON becomes "a/b.amr".
	 */
	private static String convertToNormalByDefault(CustomMediaType mediaType, String customUrl) {
		int dot = customUrl.lastIndexOf('.');
		String fileName = dot > customUrl.lastIndexOf('/') ? customUrl.substring(0, dot) : customUrl;
		if (mediaType == CustomMediaType.OPUS_OGG) {
			String normalUrl = fileName + "." + "ogg";
			return normalUrl;
		} else {
			String normalUrl = fileName + "." + "amr";
			return normalUrl;
		}
	}
	
	/**
	 * Only "ogg", in any letter case, maps to OPUS_OGG. Every other extension, including none,
	 * maps to COMMON.
	 */
	private static CustomMediaType parseToCustomMediaTypeByDefault(String audioUrl, String ext) {
		String suffix = ext;
		if ("ogg".equalsIgnoreCase(suffix)) {
			return CustomMediaType.OPUS_OGG;
		} else {
			return CustomMediaType.COMMON;
		}
	}

	/**
	 * 将Url转换成自定义Url
	 * Convert to custom url 
	 * @param callerUrl url 调用者输入的Url The url that invoker enter
	 * @param mediaType 添加的类型 自定义类型 Custom type that add to
	 * @return 自定义Url Custom url
	 */
	public static String parseToCustomUrl(String callerUrl, CustomMediaType mediaType) {
		// Returns null for an empty url or a null target type, and the unchanged url when the
		// types already match.
		CustomMediaType oldType = parseCustomMediaType(callerUrl);
		if (oldType == null || mediaType == null) {
			return null;
		}
		// 与原始类型一致
		if (oldType == mediaType) {
			return callerUrl;
		} else {
			return convertToNormalByDefault(mediaType, callerUrl);
		}
	}

	/**
	 * 截取出Url中的文件名
	 * Parse to file name
	 * @param audioUrl 音频地址
	 * @return Url中的文件名
	 */
	public static String parseToFileName(String audioUrl) {
		if (TextUtils.isEmpty(audioUrl)) {
			return "";
		}
		// end > 0, so a url with no dot, or with its only dot first, yields "". The search runs
		// over the whole url, so a dot in the host also counts.
		int end = audioUrl.lastIndexOf('.');
		if (end > 0) {
			return audioUrl.substring(0, end);
		} else {
			return "";
		}
	}

}
