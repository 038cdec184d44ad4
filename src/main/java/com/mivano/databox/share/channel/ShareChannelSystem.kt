/*
 * Shares text by handing it, with dialogTitle, to IntentUtil.launchAppShareText. Links and
 * mini-app shares reuse shareText with just the url, and both image methods only show a
 * not-supported toast. checkInstall always returns true, so empty content and a false launch
 * result are the only failures reported.
 */
package com.mivano.databox.share.channel

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R

/**
 * dialogTitle is passed unchanged as the title argument on every text share.
 */
class ShareChannelSystem(
    val dialogTitle: String
) : ShareChannel {

    override fun checkInstall(context: FragmentActivity, showUninstall: Boolean): Boolean = true

    override fun shareText(context: FragmentActivity, text: String?) {
        if (text.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
        } else {
            // A false return shows the choose-failed toast. Empty or null text has already been
            // stopped above.
            val res = IntentUtil.launchAppShareText(context, text, dialogTitle)
            if (!res) {
                CustomToast.showToast(R.string.share_channel_content_choose_failed)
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
        // Only the url is shared; the title, description and thumbnails are ignored.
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
        // appPagePath is ignored as well, so a mini-app share sends the same text as a link share.
        shareText(context, url)
    }

}
