/*
 * Shows the files received in one conversation message and lets the user save all of them. The
 * companion launch puts a user id and a message id into the intent. buildPresenter reads both,
 * rejects the start if either is missing, and builds the presenter around the shared adapter. The
 * presenter later calls updateActionMore with the sender's follow info, which sets up the "more"
 * menu. The drive is always the account's backup drive, and saves default to its root.
 */
package com.mivano.databox.community.conversation

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.community.share.model.ShareFileModel
import com.mivano.databox.community.share.receive.BaseReceiveFileListActivity
import com.mivano.databox.community.share.receive.BaseReceiveFileListContract
import com.mivano.databox.community.share.receive.ShareReceiveFileListSortDialogFragment
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.receive.subscription.service.idl.FollowModel
import com.mivano.databox.receive.subscription.utils.ShareReceiveSubscriptionControl

class ConversationReceiveFileListActivity : BaseReceiveFileListActivity(),
    ConversationReceiveFileListContract.View,
    ConversationReceiveActionDialogFragment.OnConversationReceiveActionListener,
    ShareReceiveFileListSortDialogFragment.OnShareReceiveFileListSortListener {

    @JvmField
    var mShareReceiveSubscriptionControl: ShareReceiveSubscriptionControl? = null

    override fun buildPresenter(): BaseReceiveFileListContract.Presenter {
        // Throws when the activity is started without extras, which happens when launch is not
        // used. Both ids must also be non-empty, or presenter construction fails.
        val extras = intent.extras ?: throw IllegalArgumentException("extras is null")
        val messageId = extras.getString(KEY_MESSAGE_ID)
        val userId = extras.getString(KEY_USER_ID)

        if (userId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            throw IllegalArgumentException("messageId or userId is null")
        }

        // Search is hidden before the presenter exists, so it never shows for this page.
        initView()
        return ConversationReceiveFileListPresenter(this, mAdapter, userId, messageId)
    }

    private fun initView() {
        binding.ivSearch.visibility = View.GONE
    }

    override fun updateFolder(fileObject: ShareFileModel) {
        super.updateFolder(fileObject)
        // Search is hidden again after the base class updates the folder, so it stays hidden in
        // sub folders too.
        binding.ivSearch.visibility = View.GONE
    }

    /**
     * The current drive is always the default backup drive, so browsing never switches drives.
     */
    override fun getCurrentDriveId(): String {
        return getDefaultDriveId()
    }

    override fun getDefaultDriveId(): String {
        return AccountModuleApi.getInstance().backupDriveId()
    }

    override fun getPageName(): String {
        return "Page_friend_filelist"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b70980773"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf(
            "spm-cnt" to getPageSpmCnt()
        )
    }

    override fun onClickSave() {//按下转存按钮
        mPresenter.onActionAllCopy()
    }

    override fun setDefaultSaveFolder() {
        // Sets the default save target to the backup drive's root, labelled with that drive's
        // display name.
        setSaveToViewShow(getCurrentDriveId(), "root", getCurrentDriveId().getDriveDisplayName())
    }

    override fun updateActionMore(userInfo: FollowModel, expirationDate: String) {
        // Each call replaces the previous control. Its callback writes the new follow state back
        // into userInfo, so a dialog opened later shows the updated isFollowing.
        mShareReceiveSubscriptionControl =
            ShareReceiveSubscriptionControl(
                lifecycleScope,
                userInfo.isFollowing,
                userInfo.userId
            ) {
                userInfo.isFollowing = it
            }

        binding.ivMore.visibility = View.VISIBLE

        // Falls back to the phone number when the nickname is null or empty.
        val userName =
            if (userInfo.nickName.isNullOrEmpty()) userInfo.phone else userInfo.nickName
        binding.ivMore.setOnClickWithTracking {
            // The dialog model is built at click time, so it reads isFollowing as it is then, not
            // as it was when the button was wired.
            ConversationReceiveActionDialogFragment.newInstance(
                ConversationReceiveActionDialogFragment.ViewModel(
                    userInfo.userId,
                    userInfo.avatar,
                    userName,
                    expirationDate,
                    userInfo.isFollowing
                )
            ).show(this, null)
        }
    }

    companion object {
        /** 用户Id */
        const val KEY_USER_ID = "key_user_id"

        /** 消息Id */
        const val KEY_MESSAGE_ID = "key_message_id"

        @JvmStatic
        fun launch(activity: Activity, userId: String, messageId: String) {
            // buildPresenter requires both extras to be non-empty strings.
            val intent = Intent(activity, ConversationReceiveFileListActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            intent.putExtra(KEY_MESSAGE_ID, messageId)
            activity.startActivity(intent)
        }
    }
}
