/*
 * Turns a failed share creation into feedback for the user. The main handler takes the error code
 * from a PanException and looks it up in the three code tables. Codes with a dialog config get a
 * dialog whose positive button opens an appeal page. Any other code is shown in one of three ways:
 * the code's FAQ web page opens, a popup links to a feedback question, or a plain toast appears.
 * After that the share dialog fragment is dismissed and, for one code, an exposure event is
 * recorded. The FAQ lookup functions match the same code strings, and the two short handler
 * overloads forward to the full one.
 */
package com.mivano.databox.share.helper

import android.app.Activity
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.PanException
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.highlight
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow

object ShareErrorHelper {

    /**
     * 对话框形式呈现的配置
     * @param titleResId 标题文案资源id
     * @param negativeButtonResId 负向按钮文案资源id
     * @param positiveButtonResId 正向按钮文案资源id
     */
    data class DialogConfig(
        @StringRes val titleResId: Int,
        @StringRes val negativeButtonResId: Int,
        @StringRes val positiveButtonResId: Int
    )

    @JvmField
    val ERROR_DIALOG_CONFIGS = hashMapOf(
        "CreateShareForbidden" to DialogConfig(
            R.string.share_create_failed_create_share_forbidden_dialog_title,
            R.string.share_create_failed_create_share_forbidden_dialog_negative,
            R.string.share_create_failed_create_share_forbidden_dialog_positive
        )
    )

    /**
     * Fallback toast text per code, used only when the server gave no display message and the code
     * has no FAQ page or popup.
     */
    @JvmField
    val ERROR_HINT_CONFIGS = hashMapOf(
        "UserForbidShare" to R.string.popup_share_all_nonsupport_title,
        "TooManyRequests" to R.string.share_create_failed_too_many,
        "RealPersonVerifyRequired" to R.string.share_create_failed_need_rp_verify,
        "FileShareNotAllowed" to R.string.share_create_failed_file_share_not_allowed,
        "UserPunished.PdsUsershareOverlimit" to R.string.share_create_failed_over_limit,
        "InvalidParameter.FileIdList" to R.string.share_create_failed_file_too_many,
        "FileNameIllegal" to R.string.share_create_failed_file_illegal,
        "SharelinkCreateExceedDailyLimit" to R.string.share_create_failed_daily_count_too_many
    )

    /**
     * Codes that record a manual exposure event after the toast path runs.
     */
    @JvmField
    val ERROR_TRACK_CONFIGS = hashMapOf(
        "CreateShareCountExceed" to SpmEntity(
            "smartdrive.b11784120",
            "Page_file_sharing_homepage",
            "Exposure_friend_transfer_frequency_imitation"
        )
    )

    /**
     * 处理创建分享报错
     * @param activity 当前页面
     * @param dialogFragment 创建分享的对话框
     * @param error 错误
     */
    fun handler(
        activity: Activity? = null,
        dialogFragment: DialogFragment? = null,
        error: Throwable
    ) {
        // With neither a page nor a fragment there is nothing to show UI on, so the error is
        // dropped.
        if (activity == null && dialogFragment == null) {
            return
        }
        // The fragment's host activity wins over the passed activity. A detached fragment with no
        // activity given also returns here.
        val failedActivity = dialogFragment?.activity ?: activity ?: return

        // A non-PanException gives a null code. The map lookups below then find nothing, so the
        // generic failure string is used.
        val errorCode = (error as? PanException)?.code
        // A non-empty server message overrides every configured string, for example a daily-limit
        // error that carries its own displayMessage.
        val errorMsg = if (error is PanException &&
            !error.displayMessage.isNullOrEmpty()
        ) {
            error.displayMessage
        } else {
            null
        }

        // Only "CreateShareForbidden" takes this branch. On this path the fragment is not
        // dismissed and no tracking runs.
        val dialogConfig = ERROR_DIALOG_CONFIGS[errorCode]
        if (dialogConfig != null) {
            // 对话框形式展现
            MaterialDialog(failedActivity).show {
                title(dialogConfig.titleResId)
                // The dialog shows no body when the server sent no message.
                errorMsg?.let { message(text = it) }
                negativeButton(dialogConfig.negativeButtonResId)
                // The positive button opens the appeal page as a modal, tagged with the current
                // user id and the createShare type.
                positiveButton(dialogConfig.positiveButtonResId) {
                    // 跳转到 Flutter 申诉页面
                    MainModuleApi.getInstance()?.openFlutterPage(
                        failedActivity,
                        "user_appeal_page",
                        mapOf(
                            "presentModal" to "YES",
                            "userId" to AccountModuleApi.getInstance().getUserId(),
                            "type" to "createShare"
                        )
                    )
                }
            }
        } else {
            // 自定义浮窗形式展示
            val errorMessage = errorMsg ?: failedActivity.getString(
                ERROR_HINT_CONFIGS[errorCode] ?: R.string.share_create_failed
            )
            // The two FAQ lookups match different codes, so at most one is non-null. On those
            // paths errorMessage is not shown. For example, "FileNameIllegal" opens the URL
            // without showing a toast.
            val faqH5Url = getShareErrorFAQH5Url(code = errorCode)
            val faqWebParams = getShareErrorFAQWebParams(code = errorCode)
            if (faqH5Url != null) {
                // 打开 FAQ H5 页面
                WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(failedActivity, faqH5Url)
            } else if (faqWebParams != null) {
                // 在这个 activity 上展示带FAQ的错误浮窗
                val decorView = failedActivity.window.decorView
                // The popup text comes from faqWebParams, not from errorMessage.
                showFailedCustomToastToWebPage(failedActivity, decorView, faqWebParams)
            } else {
                // Every code without an FAQ entry ends here, including codes that are unknown or
                // null.
                CustomToast.showToast(errorMessage)
            }
            // 主动关闭对话框
            dialogFragment?.dismissAllowingStateLoss()
            // "CreateShareCountExceed" has no hint entry, so it shows the server message or the
            // generic string, and is then tracked here.
            val errorTrackConfig = ERROR_TRACK_CONFIGS[errorCode]
            if (errorTrackConfig != null) {
                SpmUtil.exposureManual(errorTrackConfig)
            }
        }
    }

    /**
     * 获取错误码对应的 FAQ H5 地址
     */
    fun getShareErrorFAQH5Url(code: String?): String? {
        // Only "FileNameIllegal" has a web FAQ. The value is read from OrangeCenter under
        // common_config / file_name_violation, with the literal URL passed as the third argument.
        return if (code == "FileNameIllegal") {
            OrangeCenter.get(
                "common_config",
                "file_name_violation",
                "https://help-center.example/index?self_service=true&instance=app_mobile#/detail?id=1065527259"
            )
        } else {
            null
        }
    }

    /**
     * 获取错误码对应的 FAQ 浮窗参数
     */
    fun getShareErrorFAQWebParams(code: String?): Map<String, String>? {
        // The three keys built here are the ones showFailedCustomToastToWebPage reads. The texts
        // are resolved through the application context, not the activity.
        return if (code == "InvalidParameter.FileIdList") {
            mapOf(
                "displayMessage" to AppContext.get().getString(
                    R.string.share_create_failed_file_too_many
                ),
                "highlightMessage" to AppContext.get().getString(
                    R.string.view_details
                ),
                "questionId" to getShareErrorFAQWebQuestionIdByDevEnv(code)
            )
        } else if (code == "SharelinkCreateExceedDailyLimit") {
            // Same shape as the branch above, with the daily-limit text and its own question id.
            mapOf(
                "displayMessage" to AppContext.get().getString(
                    R.string.share_create_failed_daily_count_too_many
                ),
                "highlightMessage" to AppContext.get().getString(
                    R.string.view_details
                ),
                "questionId" to getShareErrorFAQWebQuestionIdByDevEnv(code)
            )
        } else {
            // A null result makes the caller fall back to a plain toast.
            null
        }
    }

    /**
     * Picks the feedback question id by build type: the release build gets one id and other builds
     * get the other. Codes without an FAQ get an empty string.
     */
    fun getShareErrorFAQWebQuestionIdByDevEnv(code: String?): String {
        return if (code == "InvalidParameter.FileIdList") {
            if (DevEnvManager.getInstance().isRelease) "64" else "88"
        } else if (code == "SharelinkCreateExceedDailyLimit") {
            if (DevEnvManager.getInstance().isRelease) "134" else "159"
        } else {
            ""
        }
    }

    /**
     * The values in flutterParams are string resource ids. They are turned into text only when the
     * popup is clicked, using the activity.
     */
    fun showFailedCustomToastToFlutterPage(
        activity: Activity,
        decorView: View,
        errorMessage: String,
        flutterParams: Map<String, Int>
    ) {
        val popupWindow = CustomToastPopupWindow.Builder(activity)
            .titleText(errorMessage)
            .listener(object : CustomToastPopupWindow.OnToastClickListener {
                override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                    MainModuleApi.getInstance()?.openFlutterPage(
                        activity, "common_faq_page",
                        flutterParams.mapValues { activity.getString(it.value) }
                    )
                    return false
                }
            })
            .build()
        popupWindow.show(decorView)
    }

    /**
     * Shows a popup with the view-details part of the text colored in the theme's primary color.
     * Tapping it opens the feedback page for the given question id.
     */
    fun showFailedCustomToastToWebPage(
        activity: Activity,
        decorView: View,
        webParams: Map<String, String>
    ) {
        // Missing keys become empty strings, so a map without questionId still builds a popup.
        val displayMessage = webParams["displayMessage"] ?: ""
        val highlightMessage = webParams["highlightMessage"] ?: ""
        val questionId = webParams["questionId"] ?: ""
        val popupWindow = CustomToastPopupWindow.Builder(activity)
            .titleText(
                displayMessage.highlight(highlightMessage) {
                    // highlight applies this span to the highlightMessage text inside
                    // displayMessage.
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ui_theme_primary))
                }
            )
            .listener(object : CustomToastPopupWindow.OnToastClickListener {
                override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                    MainModuleApi.getInstance()?.openFeedbackPage(activity, questionId)
                    return false
                }
            })
            .build()
        popupWindow.show(decorView)
    }

    /**
     * Java-friendly overload that has no share dialog to dismiss.
     */
    fun handler(activity: Activity?, e: Throwable) {
        handler(activity = activity, dialogFragment = null, error = e)
    }

    /**
     * Forwards with neither an activity nor a fragment.
     */
    fun handler(e: Throwable) {
        handler(activity = null, dialogFragment = null, error = e)
    }
}
