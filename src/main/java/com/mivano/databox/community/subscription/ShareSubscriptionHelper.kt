/*
 * Builds profile share links on the current environment's base host and picks a display name for a
 * share creator, falling back from nickname to phone to a caller-supplied default.
 */
package com.mivano.databox.community.subscription

import com.mivano.common.develop.DevEnvManager
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse

object ShareSubscriptionHelper {
    /**
     * 获取用户分享链接
     */
    fun getUserShareUrl(userId: String): String {
        return "https://${DevEnvManager.getInstance().uriBaseHost}/er/u/${userId}"
    }

    /**
     * Uses the same path as the share link, plus a name-card suffix and a query flag.
     */
    fun getUserShareCardUrl(userId: String): String {
        return "https://${DevEnvManager.getInstance().uriBaseHost}/er/u/${userId}/namecard?disableNav=YES"
    }

    /**
     * 获取有效的昵称
     */
    fun getValidShareCreateUserName(
        shareCreator: ShareCreatorResponse,
        validFormatString: String? = null,
        defaultString: String = ""
    ): String {
        // The nickname wins, and the phone is used only when the nickname is null or empty.
        val showUserName = if (shareCreator.nickName.isNullOrEmpty()) {
            if (shareCreator.phone.isNullOrEmpty())
                null
            else
                shareCreator.phone
        } else {
            shareCreator.nickName
        }
        return if (showUserName.isNullOrEmpty())
            defaultString
        else {
            if (validFormatString.isNullOrEmpty()) {
                showUserName
            } else {
                // For example, a format of "By %s" with nickname "abc" gives "By abc".
                String.format(validFormatString, showUserName)
            }
        }
    }
}
