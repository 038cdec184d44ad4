/*
 * Helpers for sending selected files either to a chosen friend or into an existing single
 * conversation. sendFileToFriend checks the list before it opens the friend chooser. The list must
 * be non-empty, contain no folders and stay within getSendFileMaxLimit.
 * sendFileToSingleConversation instead asks for confirmation in a dialog, then opens the message
 * screen for the user and finishes the caller. Rejected input ends in a toast.
 */
package com.mivano.databox.community.conversation

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.util.truncation
import com.mivano.databox.community.friends.ChooseFriendActivity
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import java.util.ArrayList

//发送文件到好友/单聊
object ConversationSendHelper {
    //普通用户允许发送文件数上限
    const val SEND_FILE_NORMAL_MAX_LIMIT = 5

    //vip用户允许发送文件数上限
    const val SEND_FILE_VIP_MAX_LIMIT = 10

    //获取发送文件个数限制
    fun getSendFileMaxLimit(): Int {
        return if (AccountModuleApi.getInstance().isUserIdentityMember()) {
            SEND_FILE_NORMAL_MAX_LIMIT
        } else {
            SEND_FILE_VIP_MAX_LIMIT
        }
    }

    fun sendFileToFriend(context: Activity, fileList: ArrayList<FileObject>) {
        // A single folder rejects the whole list, the same as an empty list. For example, three
        // files plus one folder show the not-supported toast.
        if (fileList.isNotEmpty() && fileList.any { it.isFolder }.not()) {
            //发送限制个数
            if (fileList.size > getSendFileMaxLimit()){
                //toast提示
                CustomToast.showToast(R.string.conversation_send_friend_over_limit)
                // The limit check is strict. With a limit of 5, six files are rejected and five
                // pass.
                return
            }
            ChooseFriendActivity.launch(context, fileList)
        } else {
            //toast提示 空列表或文件夹无法发送
            CustomToast.showToast(R.string.conversation_send_friend_not_support)
        }
    }

    fun sendFileToSingleConversation(
        context: Activity,
        userId: String,
        fileList: ArrayList<FileObject>
    ) {
        // An empty list returns silently, with no dialog and no toast.
        if (fileList.isEmpty()) {
            return
        }

        val dialog = MaterialDialog(context)
        dialog.title(R.string.conversation_send_friend_title)

        // The first file's name is passed through truncation with 38 before it is shown.
        val firstName = fileList[0].name.truncation(38)
        // With more than one file, the message gives the first name plus the total count. A single
        // file shows its name alone.
        val desc = if (fileList.size > 1) {
            context.getString(
                R.string.conversation_send_friend_sub_title_etc,
                firstName,
                fileList.size
            )
        } else {
            firstName
        }
        dialog.message(
            text = desc,
            applySettings = {
                lineSpacing(1.2f)
            }
        )
        dialog.positiveButton(R.string.conversation_send_friend_action_send) {
            ConversationSingleMessageActivity.launch(context, userId, fileList)
            // The caller is finished only on send; cancel leaves it open.
            context.finish()
        }
        dialog.negativeButton(R.string.conversation_send_friend_action_cancel)
        dialog.show()
    }
}
