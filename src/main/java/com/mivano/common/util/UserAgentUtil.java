/*
 * Builds the app's User-Agent string from one of two templates with six placeholders, filling in
 * app version, package name, build id, channel id, language, and device brand and model.
 */
package com.mivano.common.util;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.mivano.common.CommonModuleDelegate;
import com.mivano.common.log.TraceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 构建 User-Agent
 */

public class UserAgentUtil {
    public static final String UA_OLD_FORMAT = "AliApp(yunpan/%s) %s/%s Channel/%s language/%s /Android Mobile/%s";
    public static final String UA_FORMAT = "AliApp(AYSD/%s) %s/%s Channel/%s language/%s /Android Mobile/%s";

    /**
     * 获取老版本UA
     */
    public static String getOldUserAgent() {
        return getUserAgent(UA_OLD_FORMAT);
    }

    /**
     * 获取UA
     */
    public static String getUserAgent() {
        return getUserAgent(UA_FORMAT);
    }

    /**
     * A custom template must take six %s values in this order: version, package, build id, TTid,
     * language, model. Build id and model stay "none" when resources are null. Brand and model are
     * URL-encoded as UTF-8 and joined by a space; an encoding failure is logged and leaves model
     * as "none".
     */
    public static String getUserAgent(String uaFormat) {
        Context context = ContextUtils.getContext();

        String packageName = context.getPackageName();
        String buildId = "none";
        Resources resources = context.getResources();
        if (resources != null) {
            buildId = CommonModuleDelegate.INSTANCE.getBuildConfigBuildID();
        }

        String model = "none";
        // Check to see if the resources are ready
        if (context.getResources() != null) {
            try {
                model = URLEncoder.encode(Build.getBRAND(), "UTF-8") + " " + URLEncoder.encode(Build.getMODEL(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                TraceUtil.error("UserAgentUtil","Build.BRAND or Build.MODEL", e);
            }
        }

        String ua = String.format(uaFormat, AppInfoUtil.getAppVersion(), packageName, buildId,
                AppInfoUtil.getTTid(), AppInfoUtil.getLanguage(), model);

        return ua;
    }
}
