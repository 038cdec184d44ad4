/*
 * Error codes for a failed save of shared content, kept as string constants so a returned message
 * can be compared against them. Most codes carry a dotted category prefix.
 */
package com.mivano.databox.exchanger.constants

/**
 * 转存失败返回消息
 */
object ShareReceiveErrorMessage {
    const val ERROR_SHARE_PWD_INVALID = "InvalidResource.SharePwd" // 分享密码错误
    const val SHARE_LINK_NOT_FOUND = "NotFound.ShareLink" //分享链接不存在或失效
    const val SHARE_LINK_EXPIRED = "ShareLink.Expired" //分享链接已过期
    const val SHARE_LINK_CANCELLED = "ShareLink.Cancelled" //分享链接已取消
    const val SHARE_LINK_GLOBAL_DISABLED = "ShareLink.GlobalDisabled" //全局无效
    const val SHARE_LINK_CONTENT_INVALID = "ShareLink.ContentInvalid" //分享链接已失效
    const val SHARE_PUNISHED_SHARE_CLOSE_IP = "ShareLinkPunished.PdsShareCloseIp" // 地区限制
    /**
     * Unlike most codes here, this one has no dotted category prefix.
     */
    const val ERROR_SHARE_SAVE_COUNT_EXCEED = "MaxSaveFileCountExceed" //超出一次转存限制
    const val SHARE_LINK_FORBIDDEN = "ShareLink.Forbidden" //分享链接被封禁
    const val SHARE_PUNISHED_SHARE_CLOSE_FILE_TYPE = "ShareLinkPunished.PdsShareCloseFiletype" //文件类型不允许转存
    /**
     * Same meaning as the ShareLinkPunished code above but with a FilePunished prefix, so a check
     * for disallowed file types must match both.
     */
    const val FILE_PUNISHED_SHARE_CLOSE_FILE_TYPE = "FilePunished.PdsFileCloseFiletype" //文件类型不允许转存
}
