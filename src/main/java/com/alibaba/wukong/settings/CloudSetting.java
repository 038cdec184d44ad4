/*
 * Describes one setting entry as a module, key, value and effect scope, and is Serializable.
 * SettingKeys pairs each known setting with its module and key strings. EffectScopeType maps
 * scopes to fixed integers and back.
 */
package com.alibaba.wukong.settings;

import java.io.Serializable;

/**
 * Cloud setting，包含key，value，
 *
 */
public interface CloudSetting extends Serializable {

    /**
     * 配置项
     */
    enum SettingKeys {
        VIP_USER("wk_phone", "vip_user"),
        XPN_SWITCH("wk_xpn", "switch"),
        /**
         * The trailing comma before the semicolon is legal Java and adds no constant.
         */
        LOCALE_LANG("wk_locale", "lang"),;

        private String module;
        private String key;

        SettingKeys(String module, String key) {
            this.module = module;
            this.key = key;
        }

        public String getModule() {
            return module;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * module name.
     * @return name
     */
    String getModuleName();

    /**
     * key.
     * @return key
     */
    String getKey();

    /**
     * value.
     * @return value
     */
    String getValue();

    /**
     * 设置的作用范围
     * @return scope
     */
    EffectScopeType getEffectScope();

    /**
     * 设置的作用范围：all、client本地或server云端
     */
    enum EffectScopeType {
        ALL(0), CLIENT(1), SERVER(2);

        private int value;

        EffectScopeType(int value) {
            this.value = value;
        }

        public int toValue() {
            return value;
        }

        public static EffectScopeType fromValue(int intType) {
            for (EffectScopeType type : values()) {
                if (type.toValue() == intType) {
                    return type;
                }
            }

            // An unknown integer falls back to ALL instead of throwing or returning null. For
            // example, fromValue(5) yields ALL, the same as fromValue(0).
            return ALL;
        }
    }
}
