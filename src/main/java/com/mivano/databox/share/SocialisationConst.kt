/*
 * Holds the channel strings that several Type entries carry in their channel field. MORE and
 * MORE_PANEL are separate values, though both are documented as more. Not every string here is
 * used by a Type entry.
 */
package com.mivano.databox.share

object SocialisationConst {
    /**
     * 微信好友
     */
    const val WECHAT = "wechat"

    /**
     * 微信朋友圈
     */
    const val WECHAT_MOMENT = "wechatFriends"

    /**
     * QQ好友
     */
    const val QQ = "qq"

    /**
     * qq空间
     */
    const val QZONE = "qzone"

    /**
     * 钉钉
     */
    const val DINGTALK = "dingtalk"

    /**
     * 新浪微博
     */
    const val SINA = "sina"

    /**
     * 链接
     */
    const val LINK = "link"

    /**
     * 更多
     */
    const val MORE_PANEL = "morePanel"

    /**
     * 更多
     */
    const val MORE = "more"

    /**
     * 保存到本地
     */
    const val SAVE_TO_LOCAL_ALBUM = "saveToLocalAlbum"
}
