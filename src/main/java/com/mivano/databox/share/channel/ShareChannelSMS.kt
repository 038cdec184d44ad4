/*
 * Shares content as an SMS message body through IntentUtil.launchAppSmsWith. Text, links and
 * mini-app shares all end up in shareText, while both image methods only show a not-supported
 * toast. checkInstall always returns true, so nothing is checked before the launch. A failed
 * launch is reported afterwards with a toast.
 */
package com.mivano.databox.share.channel

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R

class ShareChannelSMS : ShareChannel {

    override fun checkInstall(context: FragmentActivity, showUninstall: Boolean): Boolean = true

    override fun shareText(context: FragmentActivity, text: String?) {
        if (text.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
        } else {
            // Empty text never reaches this call. A false return from the launch shows the
            // SMS-failed toast.
            val result = IntentUtil.launchAppSmsWith(context, "", text)
            if (!result) {
                CustomToast.showToast(R.string.share_channel_content_launch_sms_failed)
            }
        }
    }

    override suspend fun shareImage(context: FragmentActivity, imageContext: String?) {
        CustomToast.showToast(R.string.system_operation_not_support)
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
        // Only the url becomes the message, and the title, description and thumbnails are dropped.
        // A null or empty url gives the empty-content toast.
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
        // Same as shareLink: appPagePath is ignored and only the url is sent.
        shareText(context, url)
    }

}
