/*
 * Builds one TypeUI per third-party share channel, pairing a label string, icon and background
 * drawable with its Type. The six are gathered into mThirdTypeUIList.
 */
package com.mivano.databox.share

val ITEM_WECHAT = TypeUI(R.string.share_action_wechat, R.drawable.ic_wechat, R.drawable.bg_share_wechat, Type.WECHAT)
/**
 * Shares the WeChat background, so the two WeChat items differ only in label, icon and Type.
 */
val ITEM_WECHAT_LINE = TypeUI(R.string.share_action_wechat_line, R.drawable.ic_wechat_circle, R.drawable.bg_share_wechat, Type.WECHAT_LINE)
val ITEM_QQ = TypeUI(R.string.share_action_qq, R.drawable.ic_qq, R.drawable.bg_share_qq, Type.QQ)
/**
 * Uses Type.QZONE with resources named qq_line.
 */
val ITEM_QZONE = TypeUI(R.string.share_action_qq_line, R.drawable.ic_qq_line, R.drawable.bg_share_qq_line, Type.QZONE)
val ITEM_SINA = TypeUI(R.string.share_action_weibo, R.drawable.ic_weibo, R.drawable.bg_share_weibo, Type.SINA)
val ITEM_DINGTALK = TypeUI(R.string.share_action_dingding, R.drawable.ic_dingtalk, R.drawable.bg_share_dingding, Type.DINGTALK)
/**
 * The list order is the order in which the entries are declared.
 */
val mThirdTypeUIList = listOf(ITEM_WECHAT, ITEM_WECHAT_LINE, ITEM_QQ, ITEM_QZONE, ITEM_SINA, ITEM_DINGTALK)
