package com.mivano.databox.navigation.constants

object MiniAppRoute {
    const val domain = "miniapp" // 小程序
    /**
     * SCHEME_TINY_APP spells this action out as a literal, so keep them matching.
     */
    const val ACTION_OPEN_DETAIL = "openapp" // 详情页
    const val ACTION_OPEN_WECHAT = "openwechat" // 拉起微信小程序 app 不用传参
    const val ACTION_OPEN_DINGTALK = "opendingtalk" // 拉起钉钉小程序 app 不用传参
}
