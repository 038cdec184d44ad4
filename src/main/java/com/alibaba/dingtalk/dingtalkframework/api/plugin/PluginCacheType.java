package com.alibaba.dingtalk.dingtalkframework.api.plugin;

// Whether a registered plugin's instance is kept once made.
public enum PluginCacheType {
    NO_CACHE
}
