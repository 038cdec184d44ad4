/*
 * Dispatches a URL to the first route matcher that accepts it. The static initializer registers
 * the http, openNative and callFunc matchers. addMatcher keeps the list sorted by ascending
 * priority. openUrl asks getMatcher for a fresh instance of the first matcher whose isMatch
 * accepts the URL and calls execute on it. The lists are static, mutable and unsynchronized.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * agoo自定义路由调试
 */
public class SmartCloudAgooSimpleRoute {
    private static final String TAG = "SmartCloudAgooRoute";

    // 自定义路由解析类
    public static HashMap<String, SmartCloudAgooSimpleRouteMatcher> _routes = new HashMap<String, SmartCloudAgooSimpleRouteMatcher>();
    /**
     * Kept in ascending priority order by addMatcher; matchers of equal priority keep insertion
     * order because Collections.sort is stable, so http is tried before openNative and callFunc.
     */
    public static ArrayList<SmartCloudAgooSimpleRouteMatcher> _matchers = new ArrayList<SmartCloudAgooSimpleRouteMatcher>();
    static {
        // 添加自定义路由解析模式
        addMatcher(new SmartCloudAgooHttpRouteMatcher());
        addMatcher(new SmartCloudAgooOpenNativeRouteMatcher());
        addMatcher(new SmartCloudAgooCallFuncRouteMatcher());
    }

    /**
     * 添加matcher
     */
    public static void addMatcher(SmartCloudAgooSimpleRouteMatcher matcher) {
        if (matcher == null) {
            return;
        }
        else {
            SmartCloudTlog.logi(TAG, "addMatcher " + matcher.getClass());
        }

        // 添加
        _matchers.add(matcher);

        // 排序
        Collections.sort(_matchers, new Comparator<SmartCloudAgooSimpleRouteMatcher>() {
            @Override
            public int compare(SmartCloudAgooSimpleRouteMatcher o1, SmartCloudAgooSimpleRouteMatcher o2) {
                // With the defined range 0 to 1000 the difference cannot overflow: HIGH against
                // LOW gives 1000, positive, so the LOW matcher sorts first.
                return o1.priority() - o2.priority();
            }
        });
    }

    /**
     * 获取匹配的matcher副本
     */
    private static SmartCloudAgooSimpleRouteMatcher getMatcher(String url) {
        if (url == null) {
            return null;
        }

        for (SmartCloudAgooSimpleRouteMatcher matcher : _matchers) {
            if (matcher.isMatch(url)) {
                // Returns a new instance from clone, so execute never runs on the registered
                // object; if clone yields null, openUrl logs that no matcher was found.
                return matcher.clone();
            }
        }

        SmartCloudTlog.logi(TAG, "getMatcher, matcher is null");
        return null;
    }

    /**
     * 解析响应
     */
    public static void openUrl(final String url) {
        SmartCloudTlog.logi(TAG, "openUrl " + url);

        if (url == null) {
            return;
        }

        // 分发给网关路由
        SmartCloudAgooSimpleRouteMatcher matcher = getMatcher(url);
        if (matcher != null) {
            matcher.execute(url);
        }
        else {
            SmartCloudTlog.logi(TAG, "openUrl " + url + ", matcher is null");
        }
    }

    // 测试用
    public static void test() {
        // Sample calls for the two custom schemes; the callFunc one stops at the CALLABLE_METHODS
        // check.
        String url = "smartcloud://openNative?class=com.mivano.databox.WVWebViewActivity&TEXT=https://www.baidu.com";
        SmartCloudAgooSimpleRoute.openUrl(url);

        url = "smartcloud://callFunc?class=com.mivano.databox.WVWebViewActivity&method=testCallFunc&a=1&b=2&c=3";
        SmartCloudAgooSimpleRoute.openUrl(url);
    }
}
