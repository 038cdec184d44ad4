/*
 * Lets the user share to a target app that takes no content directly. Text is copied to the
 * clipboard, and images are saved through Base64Util. A bottom sheet then opens the app through
 * its launch intent. Every content method first calls checkInstall with showUninstall set to true.
 * A missing intent stops the share with no toast, and an app that is not installed stops it with a
 * toast naming the platform. Links and mini-app shares pass only the url on as text, and direct
 * bitmap sharing is reported as unsupported.
 */
package com.mivano.databox.share.channel

import android.content.Intent
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.mivano.databox.share.util.Base64Util

class ShareChannelPlatformDegraded(
    private val platformName: String,
    private val appIntent: Intent?
) : ShareChannel {

    /**
     * Returns false with no toast when no intent was given. Otherwise it returns the install check
     * result, and it shows the platform-name toast only when the app is missing and showUninstall
     * is true.
     */
    override fun checkInstall(context: FragmentActivity, showUninstall: Boolean): Boolean {
        if (appIntent == null) {
            return false
        }
        val checkTargetAppInstalled = IntentUtil.checkTargetAppInstalled(context, appIntent)
        if (!checkTargetAppInstalled && showUninstall) {
            CustomToast.showToast(
                context.getString(R.string.share_action_open_platform_fail, platformName)
            )
        }
        return checkTargetAppInstalled
    }

    override fun shareText(context: FragmentActivity, text: String?) {
        if (!checkInstall(context, true)) {
            return
        }
        // Null or empty text gets the empty-content toast, and the clipboard is left untouched.
        if (text.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
        } else {
            // The copy happens before the dialog is shown, so the text is already on the clipboard
            // when the target app is opened from it.
            context.setClipboardPlainText(text)
            val successDialog = ShareSuccessBottomSheetFragment.newInstance()
            successDialog.setListener(object : ShareSuccessBottomSheetFragment.OnShareSuccessListener {
                override fun onConfirm() {
                    // The target app is launched only from the confirm callback, never right after
                    // copying.
                    appIntent?.let { context.startActivity(it) }
                }
            })
            successDialog.show(context, ShareSuccessBottomSheetFragment::class.java.simpleName)
        }
    }

    override suspend fun shareImage(context: FragmentActivity, imageContext: String?) {
        if (!checkInstall(context, true)) {
            return
        }
        if (imageContext.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
        } else {
            // A null result skips both the success toast and the dialog, so the share ends
            // silently. A non-null result is shown to the user as the saved path.
            val imageResult = Base64Util.makeSurePermissionSaveImage(context, imageContext)
            imageResult?.let {
                CustomToast.showToast(
                    context.getString(
                        R.string.web_action_save_image_success_with_path,
                        it
                    )
                )
                val successDialog = ShareSuccessBottomSheetFragment.newInstance()
                successDialog.setListener(object : ShareSuccessBottomSheetFragment.OnShareSuccessListener {
                    override fun onConfirm() {
                        appIntent?.let { intent -> context.startActivity(intent) }
                    }
                })
                successDialog.show(context, ShareSuccessBottomSheetFragment::class.java.simpleName)
            }
        }
    }

    override suspend fun shareImageDirectly(context: FragmentActivity, image: Bitmap?) {
        CustomToast.showToast(R.string.system_operation_not_support)
    }

    override suspend fun shareLink(
        context: FragmentActivity,
        url: String?,
        title: String?,
        description: String?,
        thumbnail: String?,
        thumbnailRes: Int
    ) {
        // Only the url is shared, through the same clipboard and dialog path as text. The title,
        // description and both thumbnail arguments are ignored, and a null url gives the
        // empty-content toast.
        shareText(context, url)
    }

    override suspend fun shareMiniApp(
        context: FragmentActivity,
        appPagePath: String?,
        url: String?,
        title: String?,
        description: String?,
        thumbnail: String?,
        thumbnailRes: Int
    ) {
        // Behaves like shareLink: appPagePath and the other metadata are dropped, and the url
        // alone is copied as text.
        shareText(context, url)
    }
}
