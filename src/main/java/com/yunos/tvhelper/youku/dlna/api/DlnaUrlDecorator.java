/*
 * Rewrites a projection URL before it is sent to a device. Unless the request is a tracking scene,
 * it stamps the device UTDID on live video and appends the device's dlnaopt branding option when
 * one exists. It also adds a tpseq parameter from a static counter that increments per decorated
 * request, so each URL differs. Every addition goes through safeAddQueryIf, which URL-encodes the
 * pair and either appends it or overwrites an existing value for the same key.
 */
package com.yunos.tvhelper.youku.dlna.api;

import android.net.Uri;

import com.ut.device.UTDevice;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.lego.LegoApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlnaUrlDecorator {
    public String decorateUrl(DlnaPublic.DlnaProjReqBuilder req) {
        String url = req.mUrl.trim();

        // Tracking requests pass through with only the trim applied; others get up to three
        // parameters in the order aliyun_uuid, dlnaopt, tpseq, and the shared counter is
        // pre-incremented so the first tpseq is 1.
        if (DlnaPublic.DlnaProjScene.TRACKING != req.mScene) {
            // stamp aliyun_uuid for live video
            if (req.mMode.mIsLive)
                url = safeAddQueryIf(url, "aliyun_uuid", UTDevice.getUtdid(LegoApp.ctx()));

            // add cfg if any
            url = addDlnaoptIf(url, req.mDev);

            // make unique url
            url = makeUniqueUrl(url, ++s_mReqSeq);
        }

        return url;
    }

    public final String makeUniqueUrl(String url, int reqSeq) {
        AssertEx.logic(StrUtil.isValidStr(url));
        AssertEx.logic(reqSeq >= 0);
        return safeAddQueryIf(url, "tpseq", String.valueOf(reqSeq));
    }

    public final String addDlnaoptIf(String url, Client dev) {
        AssertEx.logic(StrUtil.isValidStr(url));
        AssertEx.logic(null != dev && dev.checkValid());

        // The option string comes from the branding service for this device; an invalid result
        // leaves the URL unchanged.
        final String opt = DlnaApiBu.api().branding().getUrlDlnaopt(dev);
        if (StrUtil.isValidStr(opt))
            return safeAddQueryIf(url, "dlnaopt", opt);

        return url;
    }

    public final String safeAddQueryIf(String url, String key, String val) {
        AssertEx.logic(StrUtil.isValidStr(url));
        AssertEx.logic(StrUtil.isValidStr(key));
        AssertEx.logic(StrUtil.isValidStr(val));

        Uri uri = Uri.parse(url);
        if (null == uri) {
            LogEx.e(tag(), "parse url failed");
            return url; // return orig url if failed
        }

        String query = uri.getQuery();
        // In this branch key and val are URL-encoded before being appended, as in the branch
        // below.
        if (!StrUtil.isValidStr(query)) {
            // no query exists
            try {
                return (url + "?" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(val, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogEx.e(tag(), "name: " + key + ", val: " + val + ", encode failed: " + e.toString());
                return url;
            }

        } else {
            // check if key already exists
            try {
                // url encode key and val
                key = URLEncoder.encode(key, "UTF-8");
                val = URLEncoder.encode(val, "UTF-8");

                // Looks for key=value after '?' or '&', with the capture group holding the current
                // value; for ?a=1&tpseq=2 and key tpseq it captures 2.
                Pattern p = Pattern.compile("[?&]" + key + "=([^&]+)");
                Matcher m = p.matcher(url);
                // A key not yet present is appended with '&' because a query already exists.
                if (!m.find()) {
                    // append new one
                    url = new StringBuilder().append(url).append("&").append(key).append("=")
                            .append(val).toString();

                } else {
                    // replace exist one
                    if (1 != m.groupCount()) {
                        LogEx.e(tag(), "invalid group cnt: " + m.groupCount());
                        return url; // return orig on exception
                    }

                    // Only the captured value span is replaced, so other parameters and their
                    // order stay intact; ?tpseq=2 with val 5 becomes ?tpseq=5.
                    url = new StringBuilder().append(url).replace(m.start(1), m.end(1), val)
                            .toString();
                }

                return url;

            } catch (UnsupportedEncodingException e) {
                LogEx.e(tag(), "name: " + key + ", val: " + val + ", encode failed: " + e.toString());
                return url;
            }
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    /**
     * Returns the last sequence number handed out, shared by all instances.
     */
    public int seq() {
        return s_mReqSeq;
    }

    /**
     * Static, so numbering runs across all decorator instances, starting from 0.
     */
    public static int s_mReqSeq;
}
