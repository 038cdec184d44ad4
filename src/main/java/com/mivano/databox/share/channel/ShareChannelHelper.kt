/*
 * Creates the share channels. Clipboard, system and SMS channels are built directly. For a
 * third-party platform, getShareChannel reads a remote switch and picks either a degraded channel
 * or a regular ShareChannelPlatform. The degraded channel gets a display name from
 * mapperPlatformName and a target-app intent from mapperDegradedIntent. The two mappers group the
 * platforms the same way.
 */
package com.mivano.databox.share.channel

import android.content.Intent
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.share.R
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareChannelHelper {

    fun getShareChannelClipboard(
        dialogTitle: String,
        dialogSubTitle: String = AppContext.get().getString(R.string.share_success_clipboard_subtitle)
    ): ShareChannelClipboard {
        return ShareChannelClipboard(dialogTitle, dialogSubTitle)
    }

    fun getShareChannelSystem(dialogTitle: String): ShareChannelSystem {
        return ShareChannelSystem(dialogTitle)
    }

    fun getShareChannelSMS(): ShareChannelSMS {
        return ShareChannelSMS()
    }

    @JvmStatic
    fun getShareChannel(platform: SHARE_MEDIA): ShareChannel {
        // The config is read again on every call. A value "A,B" becomes the set {"A","B"}, and
        // entries must match platform.toString() exactly, so any spaces around an entry are kept
        // and it will not match.
        val degradedShareChannelPlatformIds = OrangeCenter.get(
            "share_configs",
            "channel_is_degraded"
        ).run {
            // A missing or empty config value means no platform is degraded.
            if (isNullOrEmpty()) {
                setOf()
            } else {
                split(",").toSet()
            }
        }
        return if (degradedShareChannelPlatformIds.contains(platform.toString())) {
            ShareChannelPlatformDegraded(
                mapperPlatformName(platform),
                mapperDegradedIntent(platform)
            )
        } else {
            ShareChannelPlatform(mapperPlatformName(platform), platform)
        }
    }

    fun mapperPlatformName(platform: SHARE_MEDIA): String {
        val platformNameRes = when (platform) {
            SHARE_MEDIA.SINA -> R.string.share_action_weibo
            // QZONE uses the QQ label and WEIXIN_CIRCLE uses the WeChat label; any platform not
            // listed gets the unknown label.
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> R.string.share_action_qq
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> R.string.share_action_wechat
            SHARE_MEDIA.DINGTALK -> R.string.share_action_dingding
            else -> R.string.share_action_unknown
        }
        return AppContext.get().getString(platformNameRes)
    }

    /**
     * A null platform, or one not listed below, yields a null intent, which getShareChannel passes
     * on to the degraded channel unchanged.
     */
    fun mapperDegradedIntent(platform: SHARE_MEDIA?): Intent? {
        return when (platform) {
            SHARE_MEDIA.SINA -> IntentUtil.buildTargetAppIntent(IntentUtil.COMPONENT_NAME_WEIBO)
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> IntentUtil.buildTargetAppIntent(IntentUtil.COMPONENT_NAME_QQ)
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> IntentUtil.buildTargetAppIntent(IntentUtil.COMPONENT_NAME_WECHAT)
            SHARE_MEDIA.DINGTALK -> IntentUtil.buildTargetAppIntent(IntentUtil.COMPONENT_NAME_DINGTALK)
            else -> null
        }
    }
}
