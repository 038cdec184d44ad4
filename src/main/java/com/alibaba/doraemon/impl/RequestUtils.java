/*
 * Picks the Request implementation for a load: an optional "artifact" entry in the request params
 * names a Doraemon artifact, and getRequest falls back to the "REQUEST" artifact when that name is
 * null or empty.
 */
package com.alibaba.doraemon.impl;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;

import java.util.Map;

public class RequestUtils {
	public static String getReqArtifactName(Map<String, String> requestParams) {
		String artifactName = null;
		if (requestParams != null) {
			artifactName = requestParams.get("artifact");
		}
		return artifactName;
	}
	public static Request getRequest(String artifactName) {
		return (Request) Doraemon.getArtifact(TextUtils.isEmpty(artifactName) ? "REQUEST" : artifactName);
	}
}
