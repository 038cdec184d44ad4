/*
 * Enumerates share targets, each with an optional Umeng SHARE_MEDIA platform and an optional
 * channel string. Entries with no platform are link, QR, more or local-save actions.
 */
package com.mivano.databox.share

import com.umeng.socialize.bean.SHARE_MEDIA

enum class Type(val umengType: SHARE_MEDIA?, val channel: String?) {
    ENCRYPTED(null, "encryptedLink"),
    PUBLIC(null, "publicLink"), FAST_LINK(null, "privateLink"),
    QR_CODE(null, "qrCode"),
    MORE(null, "More"),
    /**
     * Differs from MORE only in the case of its channel string: More versus more.
     */
    MORE_LOWER(null, SocialisationConst.MORE),
    MORE_PANEL(null, SocialisationConst.MORE_PANEL),
    LINK(null, SocialisationConst.LINK),
    SAVE_TO_LOCAL(null, SocialisationConst.SAVE_TO_LOCAL_ALBUM),
    WECHAT(SHARE_MEDIA.WEIXIN, SocialisationConst.WECHAT),
    WECHAT_LINE(SHARE_MEDIA.WEIXIN_CIRCLE, SocialisationConst.WECHAT_MOMENT),
    QQ(SHARE_MEDIA.QQ, SocialisationConst.QQ),
    QZONE(SHARE_MEDIA.QZONE, SocialisationConst.QZONE),
    DINGTALK(SHARE_MEDIA.DINGTALK, SocialisationConst.DINGTALK),
    SINA(SHARE_MEDIA.SINA, SocialisationConst.SINA),
    /**
     * Has neither a platform nor a channel.
     */
    CONVERSATION(null, null),
    /**
     * Has a Umeng platform but no channel string.
     */
    SMS(SHARE_MEDIA.SMS, null)
}
