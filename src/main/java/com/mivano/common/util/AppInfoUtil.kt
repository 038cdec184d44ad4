/*
 * Gathers the app's and device's facts for requests, logs and reports as plain strings. Each
 * getter reads its source on every call, with no caching. User facts come from handles on
 * CommonModuleDelegate, version data from the PackageManager, keys from the manifest meta-data
 * through metaData, and device facts from Build and Settings. Missing values become an empty
 * string, "0" or 0L rather than null, so callers can put them straight into maps and headers.
 * getInfo gathers a fixed set of these into an ordered map.
 */
package com.mivano.common.util

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.mivano.common.CommonModuleDelegate
import com.mivano.databox.library.AppContext
import java.util.Locale

/**
 * The app's and the device's facts that requests, logs and reports carry. The user's come from
 * CommonModuleDelegate; the app's keys from the application's meta-data.
 */
object AppInfoUtil {

    /**
     * "0" while no user is signed in.
     */
    @JvmStatic
    fun getUserId(): String = CommonModuleDelegate.userIdHandle?.invoke()?.takeIf { it.isNotEmpty() } ?: "0"

    /**
     * Another name for getUserId, so it also gives "0" with no user.
     */
    @JvmStatic
    fun getUid(): String = getUserId()

    @JvmStatic
    fun getNickName(): String = CommonModuleDelegate.nickNameHandle?.invoke() ?: ""

    @JvmStatic
    fun getUtDid(): String = CommonModuleDelegate.userUtdIdHandle?.invoke() ?: ""

    @JvmStatic
    fun getVipInfo(): String = CommonModuleDelegate.userIdentifyHandle?.invoke() ?: ""

    /**
     * ANDROID_ID from secure settings; a null result becomes an empty string.
     */
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(AppContext.get().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getAppName(): String = AppContext.get().applicationInfo.loadLabel(AppContext.get().packageManager).toString()

    @JvmStatic
    fun getVersionName(): String {
        val context = AppContext.get()
        return try {
            // A missing package or a null versionName gives an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun getVersionCode(): Long {
        val context = AppContext.get()
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28; older devices give the int versionCode widened
            // to Long.
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }

    @JvmStatic
    fun getAppVersion(): String = getVersionName()

    /** The version name with the build id, e.g. "5.2.0 (59704302)". */
    fun getAppVersionWithBuildId(): String = "${getAppVersion()} (${getBuildId()})"

    /**
     * Comes from CommonModuleDelegate, not from the package info.
     */
    @JvmStatic
    fun getBuildId(): String = CommonModuleDelegate.buildConfigBuildID

    /**
     * Read from the manifest meta-data on each call; an absent key gives an empty string.
     */
    @JvmStatic
    fun getAppKey(): String = metaData("appkey")

    @JvmStatic
    fun getAppSecret(): String = metaData("appsecret")

    @JvmStatic
    fun getAppId(): String = metaData("appid")

    @JvmStatic
    fun getTTid(): String = metaData("ttid")

    @JvmStatic
    fun getLanguage(): String = LanguageUtil.getCurrentLanguage()

    @JvmStatic
    fun getLocale(): String = Locale.getDefault().toString()

    @JvmStatic
    fun getOS(): String = "Android"

    @JvmStatic
    fun getOSVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getOsVersion(): String = getOSVersion()

    @JvmStatic
    fun getOSModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getModel(): String = getOSModel()

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    /** The app's User-Agent identifier, as the network requests send it. */
    @JvmStatic
    fun getUA(): String = UserAgentUtil.getUserAgent()

    /** The app's User-Agent identifier in its older form. */
    @JvmStatic
    fun getOldUA(): String = UserAgentUtil.getOldUserAgent()

    /**
     * The app's and the user's facts as one map, for reports.
     */
    @JvmStatic
    fun getInfo(): MutableMap<String, String> = linkedMapOf(
        "user_id" to getUserId(),
        "app_version" to getAppVersion(),
        "build_id" to getBuildId(),
        "os" to getOS(),
        "os_version" to getOSVersion(),
        "brand" to getBrand(),
        "model" to getOSModel(),
        "utdid" to getUtDid(),
        "vip_info" to getVipInfo(),
    )

    /**
     * Compares dotted versions part by part as numbers: -1, 0 or 1.
     */
    @JvmStatic
    fun compareVersion(version1: String?, version2: String?): Int {
        // A null version becomes an empty string, which compares as 0 in every part. Parts past
        // the end of the shorter version, and parts that aren't numbers, count as 0, so "1.0"
        // equals "1" and "1.x" equals "1.0". "1.10" against "1.9" compares 10 with 9 and gives 1.
        val parts1 = version1.orEmpty().split('.')
        val parts2 = version2.orEmpty().split('.')
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val a = parts1.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = parts2.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            // The first differing part decides, and later parts are not read.
            if (a != b) return if (a > b) 1 else -1
        }
        return 0
    }

    private fun metaData(name: String): String {
        val context = AppContext.get()
        return try {
            // The value is turned to text with toString, so a meta-data entry that the manifest
            // parsed as a number or boolean comes back in its text form.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(name)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
