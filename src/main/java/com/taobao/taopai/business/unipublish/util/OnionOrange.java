/*
 * Reads publishing settings from the remote Orange configuration, all under one namespace, and
 * falls back to fixed or caller-supplied defaults. String values pass straight through, the guide
 * strategy is parsed from a JSON array, and the two flags go through string2Boolean. Every getter
 * queries OrangeConfig on each call, so nothing is cached here.
 */
package com.taobao.taopai.business.unipublish.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.unipublish.guide.RecordGuideItem;

import java.util.List;

@Deprecated
public class OnionOrange {
    private static final String DEFAULT_TOPIC_URL = "https://topic.example/pages/publisher-topic-selector?wh_weex=true&wx_navbar_hidden=true";
    private static final String FALSE = "false";
    public static final String KEY_IS_AB_TEST_DISABLE = "disable_ab";
    private static final String KEY_ONION_PUBLISH_BTN_TEXT = "onion_publish_send_btn_title";
    private static final String KEY_ONION_TOPIC_ADD_BTN_TXT = "onion_publish_topic_add_btn_title";
    private static final String KEY_ONION_TOPIC_ADD_INTRO = "onion_publish_topic_add_intro";
    private static final String KEY_ONION_TOPIC_DISABLE = "onion_publish_topic_disable";
    public static final String KEY_ONION_TOPIC_URL = "onion_publish_topic_url";
    public static final String KEY_RECORD_GUIDE = "guide_strategy";
    public static final String NAMESPACE = "onion_zone";
    private static final String TRUE = "true";

    public static List<RecordGuideItem> getGuideItemList() {
        String config = OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_RECORD_GUIDE, "");
        // An unset or empty strategy and a JSON parse failure both return null, so callers must
        // handle null rather than expect an empty list.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            return JSON.parseArray(config, RecordGuideItem.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getOnionPublishSendBtnTitle() {
        return OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_ONION_PUBLISH_BTN_TEXT, "\u53d1\u5e03\u6d0b\u6dd8\u79c0");
    }

    public static String getTopicAddButtonText(String defaultString) {
        return OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_ONION_TOPIC_ADD_BTN_TXT, defaultString);
    }

    public static String getTopicHint(String defaultString) {
        return OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_ONION_TOPIC_ADD_INTRO, defaultString);
    }

    public static String getTopicPageUrl() {
        // Falls back to the built-in topic selector address when the key is unset.
        return OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_ONION_TOPIC_URL, DEFAULT_TOPIC_URL);
    }

    public static boolean isAbTestDisable() {
        return OnionOrange.string2Boolean(OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_IS_AB_TEST_DISABLE, "false"), false);
    }

    public static boolean isTopicDisable() {
        // The default here is "true", so the topic feature counts as disabled unless the
        // configuration sets the key to something else.
        return OnionOrange.string2Boolean(OrangeConfig.getInstance().getConfig(NAMESPACE, KEY_ONION_TOPIC_DISABLE, "true"), true);
    }

    private static boolean string2Boolean(String b, boolean defaultValue) {
        try {
            // Boolean.valueOf returns true only for "true" in any letter case and false for
            // anything else, including null, so defaultValue is reached only if an exception is
            // thrown. For example, a configured "yes" yields false even in isTopicDisable.
            return Boolean.valueOf(b);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
