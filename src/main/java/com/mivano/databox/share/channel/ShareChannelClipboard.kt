/*
 * Shares content through the clipboard rather than through another app. shareText turns away null
 * or empty text with a toast; otherwise it copies the text and shows a success bottom sheet built
 * from the dialog title, the subtitle and dismissListener. shareLink and shareMiniApp pass only
 * the url to shareText and drop the title, description and thumbnail arguments. shareImage hands
 * the image string to Base64Util.makeSurePermissionSaveImage. shareImageDirectly only shows a "not
 * supported" toast.
 */
package com.mivano.databox.share.channel

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.mivano.databox.share.util.Base64Util

class ShareChannelClipboard(
    val dialogTitle: String,
    val dialogSubTitle: String
) : ShareChannel {

    /**
     * The current value is passed into the bottom sheet when shareText builds it, so set it before
     * sharing; reassigning it later does not change a sheet that is already showing.
     */
    @JvmField
    var dismissListener: (() -> Unit)? = null

    fun setDismissListener(listener: (() -> Unit)? = null) {
        dismissListener = listener
    }

    override fun shareText(context: FragmentActivity, text: String?) {
        if (text.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
            return
        }
        context.setClipboardPlainText(text)
        ShareSuccessBottomSheetFragment
            .newInstance(title = dialogTitle, subtitle = dialogSubTitle, dismissListener = dismissListener)
            .show(context.supportFragmentManager, null)
    }

    override suspend fun shareImage(context: FragmentActivity, imageContext: String?) {
        if (imageContext.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
            return
        }
        // The saved path is shown in a toast only when the call returns non-null; a null result
        // leaves the user with no message from this method.
        Base64Util.makeSurePermissionSaveImage(context, imageContext)
            ?.let { path ->
                CustomToast.showToast(
                    context.getString(R.string.web_action_save_image_success_with_path, path)
                )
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
        shareText(context, url)
    }

    /**
     * Always reports the channel as available and never looks at showUninstall.
     */
    override fun checkInstall(context: FragmentActivity, showUninstall: Boolean): Boolean {
        return true
    }
}
