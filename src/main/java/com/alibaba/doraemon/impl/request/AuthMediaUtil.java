/*
 * Builds media URLs that carry the auth_bizType and auth_bizEntity values taken from a
 * VolleyRequest's parameters. When either value is non-empty, it also records the untouched input
 * URL on the underlying request through setNotifyAuthUrl. getAuthMediaUrlV2 rebuilds the query
 * from the base path, so auth values replace same-named keys, while getAuthMediaUrl appends them
 * to the URL as given.
 */
package com.alibaba.doraemon.impl.request;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class AuthMediaUtil {
    public static final String AUTH_BIZENTITY = "auth_bizEntity";
    public static final String AUTH_BIZTYPE = "auth_bizType";

    public static String getAuthMediaUrlV2(String url, VolleyRequest<?> volleyRequest) {
        String str;
        if (TextUtils.isEmpty(url) || volleyRequest == null || volleyRequest.getRequest() == null) {
            return url;
        }
        boolean bNotifyAuth = false;
        int index = url.indexOf("?");
        // A "?" at index 0 is not treated as a separator, so the whole string is used as the base.
        if (index > 0) {
            str = url.substring(0, index);
        } else {
            str = url;
        }
        Map<String, String> params = volleyRequest.getParams();
        if (params == null || params.size() == 0) {
            return url;
        }
        Uri.Builder builder = Uri.parse(str).buildUpon();
        Map<String, String> authParamsMap = new HashMap<>();
        String authbizType = params.get(AUTH_BIZTYPE);
        if (!TextUtils.isEmpty(authbizType)) {
            authParamsMap.put(AUTH_BIZTYPE, authbizType);
            bNotifyAuth = true;
        }
        String authbizEntity = params.get(AUTH_BIZENTITY);
        if (!TextUtils.isEmpty(authbizEntity)) {
            authParamsMap.put(AUTH_BIZENTITY, authbizEntity);
            bNotifyAuth = true;
        }
        Map<String, String> originParams = UrlUtil.getSimpleParams(url);
        if (originParams == null) {
            originParams = new HashMap<>();
        }
        // putAll runs after parsing, so an auth value overwrites an original parameter of the same
        // name instead of duplicating it.
        originParams.putAll(authParamsMap);
        if (originParams.size() > 0) {
            for (Map.Entry<String, String> entry : originParams.entrySet()) {
                // Pairs with an empty key or value are dropped from the rebuilt query.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        if (bNotifyAuth) {
            volleyRequest.getRequest().setNotifyAuthUrl(url);
        }
        return builder.toString();
    }

    /**
     * Unlike the V2 variant, the existing query is kept verbatim and the auth keys are appended,
     * so a key already present in the URL appears twice.
     */
    public static String getAuthMediaUrl(String url, VolleyRequest<?> volleyRequest) {
        if (volleyRequest == null || volleyRequest.getRequest() == null || TextUtils.isEmpty(url)) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Map<String, String> params = volleyRequest.getParams();
        if (params == null || params.size() == 0) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        boolean bNotifyAuth = false;
        String bizType = params.get(AUTH_BIZTYPE);
        if (!TextUtils.isEmpty(bizType)) {
            builder.appendQueryParameter(AUTH_BIZTYPE, bizType);
            bNotifyAuth = true;
        }
        String bizEntity = params.get(AUTH_BIZENTITY);
        if (!TextUtils.isEmpty(bizEntity)) {
            builder.appendQueryParameter(AUTH_BIZENTITY, bizEntity);
            // Either auth value being present is enough to record the original URL.
            volleyRequest.getRequest().setNotifyAuthUrl(url);
        } else if (bNotifyAuth) {
            volleyRequest.getRequest().setNotifyAuthUrl(url);
        }
        return builder.toString();
    }
}
