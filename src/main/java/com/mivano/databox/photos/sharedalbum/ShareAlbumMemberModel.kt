/*
 * Holds one shared-album member for display and picks the label and action its row shows. The
 * choice combines the member's own roleType with the isCreator flag that build sets after
 * construction. The first value of the returned pair is true only for the remove and quit actions.
 */
package com.mivano.databox.photos.sharedalbum

import com.mivano.databox.account.user.isMineUserId
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbumMember

data class ShareAlbumMemberModel(
    val userId: String,
    val avatar: String,
    val displayName: String,
    val roleType: String,
    val displayDescription: String,
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it, and a copy
     * starts with false again.
     */
    var isCreator: Boolean = false

    companion object {
        fun build(item: SharedAlbumMember, isCreator: Boolean): ShareAlbumMemberModel {
            val isCreatorItem = isCreator
            return ShareAlbumMemberModel(
                item.userId,
                item.avatar,
                item.displayName,
                item.roleType,
                item.displayDescription
            ).also { it.isCreator = isCreatorItem }
        }
    }

    fun canRemove(): Boolean {
        return isCreator
    }

    fun canQuit(): Boolean {
        return userId.isMineUserId()
    }

    /**
     * Order decides the result. A viewer who is creator gets (false, creator label) on the
     * creator's row and (true, remove) on every other row. A non-creator viewer gets (true, quit)
     * on their own row and (false, member label) elsewhere.
     */
    fun getDisplayAction(): Pair<Boolean, String> {
        val context = AppContext.get()
        val result = when {
            roleType == "creator" -> {
                false to context.getString(R.string.shared_album_member_creator)
            }

            canRemove() -> {
                true to context.getString(R.string.shared_album_member_action_remove)
            }

            canQuit() -> {
                true to context.getString(R.string.shared_album_member_action_quit)
            }

            else -> {
                false to context.getString(R.string.shared_album_member_member)
            }
        }
        return result
    }
}
