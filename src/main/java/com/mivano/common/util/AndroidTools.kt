/*
 * Static helpers that read app and device facts from Android and Java APIs: package name, manifest
 * metadata, API level, internal storage size and default time zone. Each call is independent and
 * keeps no state. The string readers log any exception and fall back to an empty string or null.
 */
package com.mivano.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs

import java.util.TimeZone

object AndroidTools {

    /**
     * App包名
     */
    fun getPackageName(context: Context): String {
        return try {
            context.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取AndroidManifest.xml配置文件中的数据值
     *
     * @param name meta数据中的key
     */
    fun getMetaData(context: Context, name: String?): String? {
        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = ai.metaData
            // A missing key gives null. A manifest with no metadata bundle also ends in null,
            // through the caught exception.
            return metaData.getString(name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 判断当前安卓系统版本是否可用，即大于等于传入版本
     */
    fun isCompatibleApiLevel(apiLevel: Int): Boolean {
        // For example, SDK_INT 30 with apiLevel 29 or 30 gives true, and with 31 gives false.
        return Build.VERSION.SDK_INT >= apiLevel
    }

    /**
     * 获取内部的总存储空间
     */
    fun getTotalInternalSize(): Long {
        val stat = StatFs(Environment.getDataDirectory().absolutePath)
        return stat.totalBytes
    }

    /**
     * 获取内部可用空间
     */
    fun getAvailableInternalSize(): Long {
        val stat = StatFs(Environment.getDataDirectory().absolutePath)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000.
        return blockSize * availableBlocks
    }


    /**
     * 获取当前时区
     */
    fun getTimeZone(): String? {
        try {
            val calendar = TimeZone.getDefault()
            return calendar.id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
