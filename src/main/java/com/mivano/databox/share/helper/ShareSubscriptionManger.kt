/*
 * Reports whether share-to-homepage is on for files, photo collections and albums. Each type needs
 * the global share switch and its own flag in the "share" gray group.
 */
package com.mivano.databox.share.helper

import com.mivano.common.config.gray.GrayCenter
import com.mivano.databox.share.launch.ShareLaunchManager

object ShareSubscriptionManger {

    fun getShareToHomePageFileEnable(): Boolean {
        return getShareToHomePageEnable("publish-file-share-to-homepage")
    }

    fun getShareToHomePageCollectionEnable(): Boolean {
        return getShareToHomePageEnable("publish-photo-collection-share-to-homepage")
    }

    fun getShareToHomePageAlbumEnable(): Boolean {
        return getShareToHomePageEnable("publish-album-share-to-homepage")
    }

    /**
     * True if any one of the three is on; checks stop at the first true.
     */
    fun getShareToHomePageEnable(): Boolean {
        return (getShareToHomePageFileEnable()
                || getShareToHomePageCollectionEnable()
                || getShareToHomePageAlbumEnable())
    }

    fun getShareToHomePageEnable(grayName:String): Boolean {
        return ShareLaunchManager.shareGlobalEnable
                && GrayCenter.getBoolean("share", grayName)
    }
}
