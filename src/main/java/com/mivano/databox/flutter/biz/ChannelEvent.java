/*
 * Holds the string name of a message channel key and two event names, for account info and app
 * setting changes.
 */
package com.mivano.databox.flutter.biz;

public class ChannelEvent {

    public static final String EVENTS_BIZ_UNIFIED_MSG_CHANNEL = "ASDBizGlobalUnifiedMsgChannel.MsgBridgeKey";
    /**
     * 账户信息变化事件
     */
    public static final String ACCOUNT_INFO_CHANGED = "account_info_changed";
    /**
     * app 设置变化事件
     */
    public static final String EVENTS_APP_SETTING = "events_app_setting";
}
