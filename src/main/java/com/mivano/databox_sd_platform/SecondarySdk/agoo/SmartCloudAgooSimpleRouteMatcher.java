/*
 * Base type for push route handlers and the constants they share for schemes, hosts and parameter
 * names. Each subclass decides whether a URL belongs to it, what execute does with it, and its
 * priority. clone builds a fresh instance through the no-argument constructor instead of copying
 * fields, so each subclass needs an accessible no-argument constructor.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

abstract class SmartCloudAgooSimpleRouteMatcher {
    /**
     * Lower values are tried first by SmartCloudAgooSimpleRoute; the registered matchers all
     * return 0 directly instead of using these constants.
     */
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 500;
    public static final int PRIORITY_HIGH = 1000;

    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";

    public static final String CALLFUNC_HOST = "callFunc";
    public static final String CALLFUNC_CLASS = "class";
    public static final String CALLFUNC_METHOD = "method";

    public static final String OPENNATIVE_HOST = "openNative";
    public static final String OPENNATIVE_CLASS = "class";

    /**
     * 执行，需要重载
     */
    abstract void execute(String url);

    /**
     * 是否匹配，需要重载
     */
    abstract boolean isMatch(String url);

    /**
     * 执行优先级，优先级小的先执行
     */
    abstract int priority();

    /**
     * clone
     */
    @Override
    protected SmartCloudAgooSimpleRouteMatcher clone() {
        try {
            // newInstance builds an object of the runtime subclass; on failure null is returned,
            // and getMatcher passes that on to openUrl.
            return getClass().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }
}
