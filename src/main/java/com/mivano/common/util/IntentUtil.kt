/*
 * Builds and starts Android intents that open other apps, app-store pages, system settings, the
 * dialer, SMS, the share sheet and the camera, and checks whether certain apps are present by
 * resolving intents against the PackageManager. Most helpers are extension functions on Context,
 * Activity or Fragment that catch the exception from starting an activity and return false, so
 * callers get a Boolean instead of a crash. The install checks build a launcher intent from a
 * fixed ComponentName and pass it to checkTargetAppInstalled. The plain functions at the end only
 * forward to the extensions; each pair would compile to the same JVM signature, so @JvmName gives
 * each plain form its own name.
 */
package com.mivano.common.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.R
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.widgets.CustomToast
import java.io.File

object IntentUtil {
    const val TAG = "IntentUtil"
    /**
     * Resolved only to see whether some activity handles this scheme; nothing here launches it.
     */
    const val ALI_PAY_START = "alipays://platformapi/startapp"
    const val APPLICATION_PKG_YUN_PAN = "com.mivano.databox"

    /**
     * Because these are explicit components, a check passes only if this exact package and
     * activity class exist, not just the package.
     */
    val COMPONENT_NAME_WEIBO = ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity")
    val COMPONENT_NAME_QQ = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity")
    val COMPONENT_NAME_WECHAT = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
    val COMPONENT_NAME_DINGTALK = ComponentName("com.alibaba.android.rimet", "com.alibaba.android.rimet.biz.LaunchHomeActivity")

    /**
     * NEW_TASK lets the intent be started from a non-Activity Context; the same intent also serves
     * as the query in checkTargetAppInstalled.
     */
    fun ComponentName.buildTargetAppIntent(): Intent {
        return Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setComponent(this)
    }

    fun Context.isAliPayInstalled(): Boolean {
        val uri = Uri.parse(ALI_PAY_START)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Returns null when no activity handles the URI, so this tests for a handler of the
        // scheme, not for a specific package.
        val componentName = intent.resolveActivity(packageManager)
        return componentName != null
    }

    fun Context.isWeboInstalled(): Boolean {
        val appIntent = COMPONENT_NAME_WEIBO.buildTargetAppIntent()
        return checkTargetAppInstalled(appIntent)
    }

    fun Context.isQQInstalled(): Boolean {
        val appIntent = COMPONENT_NAME_QQ.buildTargetAppIntent()
        return checkTargetAppInstalled(appIntent)
    }

    fun Context.isWechatInstalled(): Boolean {
        val appIntent = COMPONENT_NAME_WECHAT.buildTargetAppIntent()
        return checkTargetAppInstalled(appIntent)
    }

    fun Context.isDingTalkInstalled(): Boolean {
        val appIntent = COMPONENT_NAME_DINGTALK.buildTargetAppIntent()
        return checkTargetAppInstalled(appIntent)
    }

    /**
     * MATCH_ALL exists only from API 23, so older versions use MATCH_DEFAULT_ONLY, which counts
     * only activities that declare the default category; any single match counts as installed.
     */
    fun Context.checkTargetAppInstalled(appIntent: Intent): Boolean {
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            packageManager.queryIntentActivities(appIntent, PackageManager.MATCH_ALL)
        } else {
            packageManager.queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        return list.isNotEmpty()
    }

    /**
     * The callback runs only from the two buttons: false for the negative one, and for the
     * positive one the result of opening the store page for APPLICATION_PKG_YUN_PAN.
     */
    fun Context.launchYunPanInAppMarketDetail(callback: ((Boolean) -> Unit)? = null) {
        MaterialDialog(this).show {
            title(R.string.open_app_market_title)
            message(R.string.open_app_market_message) {
                lineSpacing(1.2f)
            }
            negativeButton(R.string.open_app_market_negative_button) {
                callback?.invoke(false)
            }
            positiveButton(R.string.open_app_market_positive_button) {
                val b = launchPackageInAppMarketDetail(APPLICATION_PKG_YUN_PAN)
                callback?.invoke(b)
            }
        }
    }

    /**
     * 打开应用市场中的应用详情页
     * @param appPkg 应用包名
     */
    fun Context.launchPackageInAppMarketDetail(appPkg: String): Boolean {
        // An empty package name returns false without showing the toast.
        if (appPkg.isEmpty()) return false
        return try {
            val markUri = Uri.parse("market://details?id=$appPkg")
            val marketIntent = Intent(Intent.ACTION_VIEW, markUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(marketIntent)
            true
        } catch (e: Exception) {
            CustomToast.showToast(R.string.go_to_market_not_supported)
            false
        }
    }

    /**
     * 通过一个Url地址调起应用
     * @param url String URL地址
     * @return Boolean   启动是否成功
     */
    fun Context.launchAppWithUrl(url: String?): Boolean {
        // Null or empty input returns false without logging; a parse failure is logged here, while
        // failures to start are caught and logged by the Uri overload.
        if (url.isNullOrEmpty()) return false
        try {
            return launchAppWithUrl(Uri.parse(url))
        } catch (e: Exception) {
            TraceUtil.error(TAG, " launchAppWithUrl Uri.parse fail", e)
        }
        return false
    }

    fun Context.launchAppWithUrl(uri: Uri?): Boolean {
        if (uri == null) return false
        return try {
            // NEW_TASK is needed because the receiver may be an application Context rather than an
            // Activity.
            startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            TraceUtil.trace(TAG, " launchAppWithUrl success ${uri}")
            true
        } catch (e: Exception) {
            TraceUtil.error(TAG, " launchAppWithUrl failed ${uri}", e)
            false
        }
    }

    /**
     * 调起短信应用
     * @param address  电话号码
     * @param smsBody  短信内容
     */
    fun Context.launchAppSmsWith(address: String, smsBody: String): Boolean {
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The recipient travels in the "address" extra rather than in the URI, which is only the
        // bare smsto: scheme.
        intent.putExtra("address", address)
        intent.putExtra("sms_body", smsBody)
        intent.type = "vnd.android-dir/mms-sms"
        // Any exception from starting the activity, such as no SMS app, becomes false.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun Activity.launchAppShareText(shareText: String, chooserTitle: String): Boolean {
        // Empty text returns false before any chooser is built; chooserTitle is the heading of the
        // system chooser.
        if (shareText.isEmpty()) return false
        return try {
            ShareCompat.IntentBuilder(this)
                .setText(shareText)
                .setType("text/plain")
                .setChooserTitle(chooserTitle)
                .startChooser()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 打开拨号界面，仅在有应用能处理时启动
     * @param phoneNumber the phone number to call.
     */
    fun Context.launchAppCallPhone(phoneNumber: String): Boolean {
        // fromParts escapes the number as the scheme-specific part, so "10086" becomes tel:10086
        // without manual encoding.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        // Checks for a handler first instead of catching, so exceptions thrown by startActivity
        // itself still reach the caller.
        return if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * 跳转到应用详情设置页
     */
    fun Context.launchApplicationDetailsSetting(): Boolean {
        // Reuses the installed-app query to confirm that a settings activity handles this intent
        // before starting it.
        val intent = buildApplicationDetailSettingIntent()
        if (checkTargetAppInstalled(intent)) {
            startActivity(intent)
            return true
        }
        return false
    }

    fun Context.launchSetting(): Boolean {
        return try {
            // No NEW_TASK flag is added here, unlike the other Context helpers.
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun Context.buildApplicationDetailSettingIntent(): Intent {
        return Intent().apply {
            // Assigning flags replaces any earlier flags rather than adding to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Gives package:<own package name>, so the settings page opened is this app's own
            // detail page.
            data = Uri.fromParts("package", packageName, null)
        }
    }

    @JvmStatic
    fun Activity.launchCamera(outputFile: File, requestCode: Int): Boolean {
        // Built outside the try, so a FileProvider failure propagates instead of returning false.
        val intent = buildOpenCameraIntent(outputFile)
        return try {
            startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun Fragment.launchCamera(outputFile: File, requestCode: Int): Boolean {
        // A fragment not attached to an activity returns false; the host is used only to build the
        // intent, while the result goes back to the fragment.
        val hostActivity = activity ?: return false
        val intent = hostActivity.buildOpenCameraIntent(outputFile)
        return try {
            startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun Activity.buildOpenCameraIntent(outputFile: File): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this,
                "${applicationContext.applicationInfo.packageName}.fileprovider",
                outputFile
            ).also {
                // Lets the camera app access the content URI without holding a permission of its
                // own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else {
            Uri.fromFile(outputFile)
        }
        // The camera writes the full-size image to this URI instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        return intent
    }

    // The helpers above in the IntentUtil.f(receiver, ...) form that callers use.
    @JvmName("buildTargetAppIntentOf")
    fun buildTargetAppIntent(componentName: ComponentName): Intent = componentName.buildTargetAppIntent()

    /**
     * Without the distinct JVM name this would clash with the extension form, which compiles to
     * the same parameters.
     */
    @JvmName("checkTargetAppInstalledOf")
    fun checkTargetAppInstalled(context: Context, appIntent: Intent): Boolean = context.checkTargetAppInstalled(appIntent)

    @JvmName("launchYunPanInAppMarketDetailOf")
    fun launchYunPanInAppMarketDetail(context: Context, callback: ((Boolean) -> Unit)? = null) =
        context.launchYunPanInAppMarketDetail(callback)

    @JvmName("launchAppWithUrlOf")
    fun launchAppWithUrl(context: Context, url: String?): Boolean = context.launchAppWithUrl(url)

    /**
     * Different JVM name from the String overload above, since both would otherwise map to
     * launchAppWithUrl with a Context first parameter.
     */
    @JvmName("launchAppWithUriOf")
    fun launchAppWithUrl(context: Context, uri: Uri?): Boolean = context.launchAppWithUrl(uri)

    @JvmName("launchAppSmsWithOf")
    fun launchAppSmsWith(context: Context, address: String, smsBody: String): Boolean =
        context.launchAppSmsWith(address, smsBody)

    @JvmName("launchAppShareTextOf")
    fun launchAppShareText(activity: Activity, shareText: String, chooserTitle: String): Boolean =
        activity.launchAppShareText(shareText, chooserTitle)

    @JvmName("launchAppCallPhoneOf")
    fun launchAppCallPhone(context: Context, phoneNumber: String): Boolean = context.launchAppCallPhone(phoneNumber)

    @JvmName("launchApplicationDetailsSettingOf")
    fun launchApplicationDetailsSetting(context: Context): Boolean = context.launchApplicationDetailsSetting()

    @JvmName("launchSettingOf")
    fun launchSetting(context: Context): Boolean = context.launchSetting()

    @JvmName("launchCameraOf")
    fun launchCamera(activity: Activity, outputFile: File, requestCode: Int): Boolean =
        activity.launchCamera(outputFile, requestCode)

    /**
     * Named apart from launchCameraOf so Java sees separate methods for the Activity and Fragment
     * receivers.
     */
    @JvmName("launchCameraFromFragment")
    fun launchCamera(fragment: Fragment, outputFile: File, requestCode: Int): Boolean =
        fragment.launchCamera(outputFile, requestCode)
}
