package com.alibaba.android.dingtalk.config.base.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.alibaba.android.dingtalk.config.base.ConfigBaseManager

/**
 * Looks up this app's own ApplicationInfo through the context held by ConfigBaseManager.instance.
 */
class ApplicationUtils {
    companion object {
        fun getApplicationInfo(): ApplicationInfo? {
            return ConfigBaseManager.instance.context.let {
                // GET_META_DATA is requested so that metaData is filled, which ClassPathConfig
                // reads for its class entries.
                it.packageManager.getApplicationInfo(
                    it.packageName,
                    PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES
                )
            }
        }
    }
}
