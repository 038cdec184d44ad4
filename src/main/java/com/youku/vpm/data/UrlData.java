/*
 * Pulls the stream type, psid and a video id out of a URL string. create returns null for a null
 * URL or for any exception while parsing; otherwise it returns an instance whose vid may be null.
 */
package com.youku.vpm.data;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlData {
    public String mPsId;
    public String mStreamType;
    public String mVid;

    private UrlData() {
    }

    public static UrlData create(String url) {
        if (url == null) {
            return null;
        }
        try {
            UrlData ent = new UrlData();
            Uri uri = Uri.parse(url);
            ent.mStreamType = uri.getQueryParameter("type");
            ent.mPsId = uri.getQueryParameter("psid");

            String vid = null;
            // The vid source is picked by the first substring that matches, in this order:
            // offlinedata, then /ad/, then ccode=0902.
            if (url.contains("offlinedata")) {       // 缓存的直接能获取到
                // The non-greedy group captures the text from advid= up to the first ']'; the loop
                // breaks after the first match.
                Pattern pa = Pattern.compile("advid=(.*?)]");
                Matcher m = pa.matcher(url);
                while (m.find()) {
                    vid = m.group(1);
                    break;
                }
            } else if (url.contains("/ad/")) {
                // For "h/ad/abc/x" the split gives "abc/x", and the first segment is "abc". A URL
                // ending in "/ad/" has no second element, so the exception is caught and null is
                // returned.
                vid = url.split("/ad/")[1].split("/")[0];
            } else if (url.contains("ccode=0902")) {
                vid = uri.getQueryParameter("vid");
            }

            if (vid == null) {
                return ent;
            }
            ent.mVid = vid;
            return ent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPsId() {
        return mPsId;
    }

    public String getStreamType() {
        return mStreamType;
    }

    public String getVid() {
        return mVid;
    }
}
