/*
 * Holds the settings the patch SDK reads: app version, channel, context, callback and a list of
 * channels for which patching is switched off. Instances can only be made through the nested
 * Builder, whose setters write straight into the one PatchConfig it created and that build() hands
 * back. isChannelAllowed checks the configured channel against the ignore list.
 */
package com.alibaba.android.dingtalk.instant;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatchCallback;
import unnamed.PatchLog;

/**
 * 这个类是用来配置在使用补丁SDK过程中的一些配置参数
 */
public class PatchConfig {

    private String appVersion;
    private int appVersionCode;
    private String appChannel;
    /**
     * Starts with one default entry added by the Builder; entries are matched exactly through
     * String.equals.
     */
    private List<String> ignoreChannels;
    private PatchCallback callback;
    private Context context;

    private PatchConfig(Context context) {
        this.ignoreChannels = new ArrayList<>();
        this.context = context;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public Context getContext() {
        return this.context;
    }

    public String getAppChannel() {
        return this.appChannel;
    }

    public PatchCallback getCallback() {
        return this.callback;
    }

    /**
     * Returns false only when appChannel equals an ignored entry. Because addIgnoreChannel skips
     * null and empty strings, a config whose channel was never set is allowed.
     */
    public boolean isChannelAllowed() {
        PatchLog.log("mCurAppChannel=", this.appChannel, ", ignoreAppChannel=", this.ignoreChannels.toString());
        return !this.ignoreChannels.contains(this.appChannel);
    }

    public static class Builder {

        private PatchConfig config;

        public Builder(Context context) {
            this.config = new PatchConfig(context);
            // 默认忽略的渠道，不应用补丁
            this.config.ignoreChannels.add("212200");
        }

        public Builder addIgnoreChannel(String channel) {
            if (!TextUtils.isEmpty(channel)) {
                this.config.ignoreChannels.add(channel);
            }
            return this;
        }

        /**
         * Returns the same instance on each call rather than a copy, so setter calls made after
         * build still change the config already handed out.
         */
        public PatchConfig build() {
            return this.config;
        }

        public Builder setAppChannel(String channel) {
            this.config.appChannel = channel;
            return this;
        }

        public Builder setAppVersionCode(int code) {
            this.config.appVersionCode = code;
            return this;
        }

        public Builder setAppVersion(String version) {
            this.config.appVersion = version;
            return this;
        }

        public Builder setCallback(PatchCallback dtcallback) {
            this.config.callback = dtcallback;
            return this;
        }
    }
}
