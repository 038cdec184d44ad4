package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.net.Uri;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/*
　　* agoo自定义路由调试 smartcloud://callFunc?class=com.mivano.databox.WVWebViewActivity&method=testCallFunc&a=1&b=2&c=3
*/
class SmartCloudAgooCallFuncRouteMatcher extends SmartCloudAgooSimpleRouteMatcher {
    private static final String TAG = "SmartCloudAgooRouteCall";

    /**
     * The class#method pairs that a pushed route may call (none is held here); any other is refused.
     */
    private static final Set<String> CALLABLE_METHODS = Collections.emptySet();

    /**
     * 执行，需要重载
     */
    @Override
    void execute(String url) {
        // execute can be called directly, not only through the router, so it repeats the scheme
        // and host check itself.
        if (isMatch(url) == false) {
            return;
        }
        else {
            SmartCloudTlog.logi(TAG, "execute " + url);
        }

        // 解析出信息
        Uri uri = Uri.parse(url);

        // 获取类名和方法
        String clazz = uri.getQueryParameter(CALLFUNC_CLASS);
        if (clazz == null) {
            SmartCloudTlog.logi(TAG, "execute clazz is null " + url);
            return;
        }

        String method = uri.getQueryParameter(CALLFUNC_METHOD);
        if (method == null) {
            SmartCloudTlog.logi(TAG, "execute method is null " + url);
            return;
        }

        // The key is the class and method joined by '#', e.g. class=com.x.Foo&method=bar gives
        // "com.x.Foo#bar"; since the set holds no entries, every callFunc route stops here.
        if (!CALLABLE_METHODS.contains(clazz + "#" + method)) {
            SmartCloudTlog.logi(TAG, "execute method is not callable " + url);
            return;
        }

        try {
            // 反射方法
            Class<?> c = Class.forName(clazz);
            // getMethod finds only a public method taking exactly one HashMap, and invoke with a
            // null receiver works only when that method is static.
            Method m = c.getMethod(method, HashMap.class);

            // 参数
            HashMap<String, String> hash = new HashMap<String, String>();
            // The map also holds the class and method parameters themselves: a=1&b=2 yields
            // {class=…, method=…, a=1, b=2}; for a repeated key getQueryParameter gives the first
            // value.
            for (String key : uri.getQueryParameterNames()) {
                String val = uri.getQueryParameter(key);
                hash.put(key, val);
            }

            // 调用方法
            m.invoke(null, hash);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "execute error " + url + e.toString());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "execute error " + url + e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "execute error " + url + e.toString());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "execute error " + url + e.toString());
        }
    }

    /**
     * 是否匹配，需要重载
     */
    @Override
    boolean isMatch(String url) {
        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        // Matches only when the scheme is exactly smartcloud and the host exactly callFunc; both
        // comparisons are case-sensitive.
        if ("smartcloud".equals(uri.getScheme()) == false ||
                CALLFUNC_HOST.equals(uri.getHost()) == false) {
            return false;
        }

        return true;
    }

    @Override
    int priority() {
        // Equal to the other registered matchers' priority, so their registration order decides
        // which is tried first.
        return 0;
    }
}
