/*
 * Adds an SDK version pair and custom event names for heartbeat, login, logout and kickout to the
 * inherited constants; it defines values only, with no behavior.
 */
package com.alibaba.wukong;

public class AuthConstants extends WKConstants {

    public static class VERSION {
        public static final String SDK = "4.0.0";
        /**
         * WKManager's static initializer registers this value as the version of module "au".
         */
        public static final int SDK_INT = 40;
    }

    public static class Event {
        /**
         * 自定义heartbeat事件
         */
        public final static String EVENT_LWP_HEARTBEAT = "com.alibaba.dingtalk.HEARTBEAT";
        /**
         * 登录成功自定义event
         */
        public final static String EVENT_AUTH_LOGIN = "com.alibaba.wukong.auth.LOGIN";
        /**
         * 退出成功自定义event
         */
        public final static String EVENT_AUTH_LOGOUT = "com.alibaba.wukong.auth.LOGOUT";
        /**
         * 多终端互踢消息自定义事件
         */
        public final static String EVENT_AUTH_KICKOUT = "com.alibaba.wukong.auth.KICKOUT";
    }

}
