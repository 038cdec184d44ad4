package com.alibaba.android.dingtalk.config.base.constant

// A configuration entry: the module it belongs to and its key there.
class ConfigKey(val module: Module, val key: String)
