/*
 * Sends a friend invitation through CommunityRpc and then hands the returned share content either
 * to WeChat or to a copy-and-choose dialog. inviteFriend builds the request inside the activity's
 * lifecycleScope. On success it picks shareWechat or shareByDialog, and on failure it shows the
 * error message as a toast. shareWechat chooses between plain text, a mini program card and a link
 * based on the response fields. shareByDialog copies the description to the clipboard and lets the
 * user send it by WeChat or SMS.
 */
package com.mivano.databox.community.friends

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.util.IntentUtil
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.friends.InviteFriendRequest
import com.mivano.databox.community.service.idl.model.friends.InviteFriendResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mcxiaoke.koi.ext.trimAllWhitespace
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

object ContactFriendHelper {
    /**
     * The value is the integer written into the request's inviteType field.
     */
    enum class InviteType(val value: Int) {
        PHONE(1),
        USER_ID(2),
        WECHAT(3);
    }

    /**
     * The value is sent as the request's origin, kept apart from InviteType so a phone invite can
     * still record where the number came from.
     */
    enum class Origin(val value: Int) {
        PHONE(1),
        CONTACT(2),
        WECHAT(3)
    }

    // WeChat invites are shared directly, every other type lets the user choose
    fun showChooseDialog(inviteType: InviteType): Boolean {
        return inviteType != InviteType.WECHAT
    }

    fun inviteFriend(
        activity: FragmentActivity,
        nickname: String?,
        telephoneNumber: String?,
        inviteType: InviteType,
        origin: Origin,
        sourcePage: String
    ) {
        // The coroutine is cancelled when the activity is destroyed, so a late response triggers
        // no share step.
        activity.lifecycleScope.launch {
            val request = InviteFriendRequest()
            // Whitespace is stripped so a number typed as "138 0000 0000" is sent as one digit
            // run; a null number leaves targetId null.
            request.targetId = telephoneNumber?.trimAllWhitespace()
            request.inviteType = inviteType.value
            request.origin = origin.value
            request.selfDes = AccountModuleApi.getInstance().getNickName()
            // A null nickname is sent as an empty remark rather than null.
            request.remark = nickname.orEmpty()
            request.source = sourcePage
            val response = CommunityRpc.inviteFriend(request)
            response.onSuccess { inviteFriendResult ->
                if (telephoneNumber == null || showChooseDialog(inviteType).not()) {
                    shareWechat(activity, inviteFriendResult)
                } else {
                    shareByDialog(activity, inviteFriendResult, telephoneNumber)
                }
            }
            response.onFailure {
                CustomToast.showToast(it.message)
            }
        }
    }

    fun shareWechat(context: FragmentActivity, response: InviteFriendResponse) {
        // launchWhenCreated suspends the block until the activity is at least CREATED before
        // sharing.
        context.lifecycleScope.launchWhenCreated {
            val shareChannel = ShareChannelHelper.getShareChannel(SHARE_MEDIA.WEIXIN)
            // Text mode sends only the description; otherwise a non-empty shareAppletsUrl selects
            // a mini program card, and the link form is the fallback.
            val isShareTxt = ShareSaveHelper.isShareModelTxt(response.shareMode)
            if (isShareTxt) {
                shareChannel.shareText(context, response.description)
            } else {
                if (response.shareAppletsUrl.isNullOrEmpty().not()) {
                    shareChannel.shareMiniApp(
                        context, response.shareAppletsUrl, response.url,
                        response.shareTitle, response.shareSubTitle, response.shareAppletsImageUrl,
                    )
                } else {
                    shareChannel.shareLink(
                        context, response.url,
                        response.shareTitle ?: context.getString(R.string.app_name),
                        response.shareSubTitle,
                        response.shareImageUrl
                    )
                }
            }
        }
    }

    fun shareByDialog(
        activity: FragmentActivity,
        response: InviteFriendResponse,
        telephoneNumber: String
    ) {
        // Without a description nothing is copied and no dialog appears, so the invite is sent but
        // the user gets no prompt.
        val shareText = response.description ?: return
        // The text is copied before the dialog opens, to match its title, so even Cancel leaves it
        // on the clipboard.
        activity.setClipboardPlainText(shareText)
        AlertDialog.Builder(activity)
            .setTitle(R.string.invite_code_copied)
            .setMessage(R.string.invite_code_7_days)
            .setPositiveButton(R.string.send_invite_code_wx) { _, _ ->
                shareWechat(activity, response)
            }
            .setNegativeButton(R.string.send_invite_code_sms) { _, _ ->
                if (!IntentUtil.launchAppSmsWith(activity, telephoneNumber, shareText)) {
                    CustomToast.showToast(R.string.send_invite_code_sms_open_failed)
                }
            }
            .setNeutralButton(R.string.btn_cancel) { _, _ ->
            }
            .create()
            .show()
    }
}
