/*
 * Runs the shared-album member actions started from a fragment: sending an invite, quitting,
 * removing a member and clearing the album cover. Each public entry point checks that the fragment
 * has an activity and that the album id is non-empty. It then either asks for confirmation with a
 * MaterialDialog or starts a coroutine in the fragment's lifecycleScope that calls AlbumRemoteRpc.
 * The private suspend helpers make the call, show the success or failure toast and return the
 * Result, so the caller only decides whether to dismiss the dialog fragment or go back. A
 * successful invite opens a share-channel sheet built from mTypes, whose click handler turns the
 * invite response into a text or link share.
 */
package com.mivano.databox.photos.sharedalbum

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.exception.PanException
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.event.album.sharedalbum.SharedAlbumMemberQuitEvent
import com.mivano.databox.photos.event.album.sharedalbum.SharedAlbumUpdateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumCoverUpdateRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRemoveRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.launch.ShareChannelBottomFragment
import com.mivano.databox.share.mThirdTypeUIList

import kotlinx.coroutines.launch

object SharedAlbumMemberManger {
    /**
     * Share sheet entries: the third-party channels from mThirdTypeUIList come first, followed by
     * copy-link and more. selectShareChannel handles LINK and MORE itself and routes every other
     * type by its umengType.
     */
    @JvmField
    val mTypes: List<TypeUI> = mThirdTypeUIList + listOf(
        TypeUI(R.string.share_action_share_copy_url, R.drawable.ic_share_public, R.drawable.bg_share_action, Type.LINK),
        TypeUI(R.string.action_more, R.drawable.ic_more, R.drawable.bg_share_action, Type.MORE)
    )

    /**
     * 发送邀请
     */
    fun inviteMessage(fragment: Fragment, sharedAlbumId: String?) {
        // A null or empty id ends the call silently, with no toast or request; the same holds if
        // the fragment is no longer attached to an activity.
        if (sharedAlbumId.isNullOrEmpty()) {
            return
        }
        val context = fragment.activity ?: return
        // Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment is
        // destroyed before it finishes.
        fragment.lifecycleScope.launch {
            val inviteResult = getInviteMessage(context, sharedAlbumId)
            // By this point the share sheet has already been shown inside getInviteMessage; only
            // then is the hosting dialog, if any, closed. A failure leaves it open, and the helper
            // has already shown the toast.
            if (inviteResult.isSuccess) {
                if (fragment is DialogFragment) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }

    }

    /**
     * 退出成员
     */
    fun quitMember(fragment: Fragment, sharedAlbumId: String?) {
        val context = fragment.activity ?: return
        if (sharedAlbumId.isNullOrEmpty()) {
            return
        }
        // The network call is made only from the confirming button's handler below.
        val materialDialog = MaterialDialog(context)
        materialDialog.title(R.string.shared_album_member_action_quit_alter_title)

        materialDialog.message(R.string.shared_album_member_action_quit_alter_message) {
            lineSpacing(1.2f)
        }
        // Confirming quits the album; on success the dialog fragment is closed, the activity goes
        // back, and SharedAlbumMemberQuitEvent is posted so listeners can refresh.
        materialDialog.positiveButton(R.string.shared_album_member_action_quit_alter_negative) {
            fragment.lifecycleScope.launch {
                val quitResult = quitMember(sharedAlbumId)
                if (quitResult.isSuccess) {
                    if (fragment is DialogFragment) {
                        fragment.dismissAllowingStateLoss()
                    }
                    fragment.activity?.onBackPressed()
                    RxBusUtil.send(SharedAlbumMemberQuitEvent())
                }
            }
        }
        materialDialog.negativeButton(R.string.shared_album_member_action_quit_alter_positive) {

        }
        materialDialog.show()
    }

    /**
     * 移除成员
     */
    fun removeMember(dialogFragment: DialogFragment, sharedAlbumId: String?, userId: String) {
        val context = dialogFragment.activity ?: return
        if (sharedAlbumId.isNullOrEmpty()) {
            return
        }
        val materialDialog = MaterialDialog(context)
        materialDialog.title(R.string.shared_album_member_action_remove_alter_title)
        materialDialog.message(R.string.shared_album_member_action_remove_alter_message) {
            lineSpacing(1.2f)
        }
        // Here the positive button's handler is empty and the removal runs from the negative
        // button, so only the negative choice sends the request.
        materialDialog.positiveButton(R.string.shared_album_member_action_remove_alter_positive) {

        }
        materialDialog.negativeButton(R.string.shared_album_member_action_remove_alter_negative) {
            dialogFragment.lifecycleScope.launch {
                // On success the member dialog is closed; on failure it stays open and shows the
                // failure toast from the helper.
                val removeResult = removeMember(sharedAlbumId, userId)
                if (removeResult.isSuccess) {
                    dialogFragment.dismissAllowingStateLoss()
                }
            }
        }
        materialDialog.show()

    }

    /**
     * Clears the album cover by fetching the current album info, then sending an update that keeps
     * its name and description but marks the cover as not user-specified. A fetch or update error
     * is first passed to AlbumViewModel.dispatchAlbumThrowable, and the generic failure toast
     * appears only if that returns false.
     */
    fun cancelSharedAlbumCover(fragment: Fragment, sharedAlbumId: String?) {
        fragment.activity ?: return
        if (sharedAlbumId.isNullOrEmpty()) {
            return
        }
        fragment.lifecycleScope.launch {
            val request = SharedAlbumInfoRequest().apply {
                this.sharedAlbumId = sharedAlbumId
            }
            AlbumRemoteRpc.getSharedAlbumInfo(request).onSuccess { response ->
                response.cover = null
                // Name and description are copied from the fetched response so that the update
                // leaves them unchanged.
                val updateRequest = UpdateSharedAlbumRequest().apply {
                    this.sharedAlbumId = sharedAlbumId
                    name = response.name
                    description = response.description
                    this.cover = SharedAlbumCoverUpdateRequest().apply {
                        userSpecified = false
                        driveId = ""
                        fileId = ""
                    }
                }
                AlbumRemoteRpc.updateSharedAlbum(updateRequest).onSuccess {
                    CustomToast.showToast(R.string.album_cancel_photo_cover_success)
                    // The event carries the fetched response with its cover already set to null,
                    // so listeners see the album without a cover.
                    RxBusUtil.send(SharedAlbumUpdateEvent(response))
                }.onFailure {
                    // A true result means the throwable was handled there, so the local toast is
                    // skipped.
                    if (AlbumViewModel.dispatchAlbumThrowable(it)) {
                        return@onFailure
                    }
                    CustomToast.showToast(R.string.album_cancel_photo_cover_fail)
                }
            }.onFailure {
                if (AlbumViewModel.dispatchAlbumThrowable(it)) {
                    return@onFailure
                }
                CustomToast.showToast(R.string.album_cancel_photo_cover_fail)
            }

        }
    }

    /**
     * 移除成员
     */
    private suspend fun removeMember(sharedAlbumId: String, userId: String): Result<EmptyResponse> {
        // Sends the removal and shows its own toast; a Result holds either a value or an
        // exception, so exactly one of the two toasts appears.
        val inviteRequest = SharedAlbumMemberRemoveRequest().apply {
            this.sharedAlbumId = sharedAlbumId
            this.userId = userId
        }
        val inviteResult = AlbumRemoteRpc.sharedAlbumMemberRemove(inviteRequest)
        if (inviteResult.isSuccess) {
            CustomToast.showToast(R.string.shared_album_member_action_remove_success)
        }
        if (inviteResult.exceptionOrNull() != null) {
            CustomToast.showToast(R.string.shared_album_member_action_remove_failed)
        }

        return inviteResult
    }

    /**
     * 退出成员
     */
    private suspend fun quitMember(sharedAlbumId: String): Result<EmptyResponse> {
        // The quit call reuses SharedAlbumInviteRequest and carries only the album id.
        val inviteRequest = SharedAlbumInviteRequest().apply {
            this.sharedAlbumId = sharedAlbumId

        }
        val inviteResult = AlbumRemoteRpc.sharedAlbumMemberQuit(inviteRequest)
        if (inviteResult.isSuccess) {
            CustomToast.showToast(R.string.shared_album_member_action_quit_success)
        }
        if (inviteResult.exceptionOrNull() != null) {
            CustomToast.showToast(R.string.shared_album_member_action_quit_failed)
        }

        return inviteResult
    }

    /**
     * Requests the invite message for the album. On success it opens the share sheet with the
     * response. On failure, a PanException with a non-empty displayMessage shows that message as
     * is, and any other error shows the generic invite-failed toast.
     */
    private suspend fun getInviteMessage(
        context: FragmentActivity,
        sharedAlbumId: String
    ): Result<SharedAlbumInviteResponse> {
        val inviteRequest = SharedAlbumInviteRequest().apply {
            this.sharedAlbumId = sharedAlbumId
        }
        val inviteResult = AlbumRemoteRpc.sharedAlbumMemberInvite(inviteRequest)
        if (inviteResult.isSuccess) {
            // isSuccess was just checked, so this is the success value of the invite call.
            selectShareChannel(context, inviteResult.getOrNull() as SharedAlbumInviteResponse)
        }
        val throwable = inviteResult.exceptionOrNull()
        if (throwable != null) {
            if (throwable is PanException) {
                if (!throwable.displayMessage.isNullOrEmpty()) {
                    CustomToast.showToast(throwable.displayMessage)
                    return inviteResult
                }
            }
            CustomToast.showToast(context.getString(R.string.shared_album_member_action_invite_fail))
        }
        return inviteResult
    }

    /**
     * Shows the share sheet and binds a click handler that shares the invite's message or link
     * through the chosen channel.
     */
    private fun selectShareChannel(
        context: FragmentActivity,
        response: SharedAlbumInviteResponse
    ) {
        val title = context.getString(R.string.shared_album_member_action_invite)
        val shareChannelBottomFragment = ShareChannelBottomFragment.newInstance(title, mTypes)
        shareChannelBottomFragment.show(context, null)
        // The click handler is bound when the next ShareChannelBottomFragment attaches to this
        // activity's fragment manager.
        context.supportFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
        override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            if (fragment is ShareChannelBottomFragment) {
                // Removing the listener on its first match keeps later sheets opened in this
                // activity from picking up this invite's response.
                fragmentManager.removeFragmentOnAttachListener(this)
                fragment.listener = (object : ShareChannelBottomFragment.OnShareChannelBottomListener {
                    override fun onItemClick(
                        bottomFragment: ShareChannelBottomFragment,
                        typeUi: TypeUI
                    ) {
                        val type = typeUi.type
                        val shareContent = response.message
                        // MORE hands the message text to the system share and LINK copies it to
                        // the clipboard; both close the sheet right away.
                        if (type == Type.MORE) {
                            val shareChannel =
                                ShareChannelHelper.getShareChannelSystem(context.getString(R.string.action_more))
                            shareChannel.shareText(context, shareContent)
                            fragment.dismissAllowingStateLoss()
                        } else if (type == Type.LINK) {
                            val shareChannel =
                                ShareChannelHelper.getShareChannelClipboard(context.getString(R.string.share_success_clipboard_title))
                            shareChannel.shareText(context, shareContent)
                            fragment.dismissAllowingStateLoss()
                        } else {
                            // A type without umengType falls through, does nothing and leaves the
                            // sheet open.
                            if (type.umengType != null) {
                                // Launched in the activity's lifecycleScope, so the share outlives
                                // the sheet that triggered it.
                                context.lifecycleScope.launch {
                                    val umengType = type.umengType!!
                                    val shareChannel = ShareChannelHelper.getShareChannel(umengType)
                                    // shareMode decides between a plain-text share of the message
                                    // and a link share built from the url, title, subtitle and
                                    // image.
                                    if (ShareSaveHelper.isShareModelTxt(response.shareMode)) {
                                        shareChannel.shareText(context, shareContent)
                                    } else {
                                        shareChannel.shareLink(
                                            context,
                                            response.url,
                                            response.shareTitle,
                                            response.shareSubTitle,
                                            response.shareImageUrl
                                        )
                                    }
                                    // The sheet closes only after the share call returns.
                                    fragment.dismissAllowingStateLoss()
                                }
                            }
                        }
                    }
                })
            }
        }
        })
    }
}
