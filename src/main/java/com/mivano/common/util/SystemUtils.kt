/*
 * Identifies the device maker by comparing Build.MANUFACTURER and Build.BRAND case-insensitively.
 * HarmonyOS and its version are found through reflection on classes that plain Android lacks; a
 * failed lookup gives false or an empty string.
 */
package com.mivano.common.util

import android.content.Context
import android.os.Build

/**
 * The phone's maker, from Build.MANUFACTURER and Build.BRAND.
 */
object SystemUtils {

    private fun isMaker(vararg names: String): Boolean {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val brand = Build.BRAND.orEmpty()
        // A match on either field counts, so a phone whose brand is honor reports isHuawei
        // whatever its manufacturer field says.
        return names.any { manufacturer.equals(it, ignoreCase = true) || brand.equals(it, ignoreCase = true) }
    }

    @JvmStatic
    fun isHuawei(): Boolean = isMaker("huawei", "honor")

    @JvmStatic
    fun isXiaomi(): Boolean = isMaker("xiaomi")

    @JvmStatic
    fun isXiaomiOrRedMi(): Boolean = isMaker("xiaomi", "redmi")

    @JvmStatic
    fun isOppo(): Boolean = isMaker("oppo")

    @JvmStatic
    fun isVivo(): Boolean = isMaker("vivo")

    @JvmStatic
    fun isMeizu(): Boolean = isMaker("meizu")

    /**
     * HarmonyOS reports its brand through com.huawei.system.BuildEx; plain Android has no such class.
     */
    @JvmStatic
    fun isHarmonyOs(context: Context?): Boolean = try {
        // A missing class or method throws, and that yields false.
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }

    @JvmStatic
    val harmonyVersion: String
        get() = try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "hw_sc.build.platform.version")?.toString().orEmpty()
        } catch (e: Throwable) {
            ""
        }
}
