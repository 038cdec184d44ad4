/*
 * Adds one call to the base list contract, updateActionMore, which the receive activity uses to
 * set up the sender's follow menu.
 */
package com.mivano.databox.community.conversation

import com.mivano.databox.community.share.receive.BaseReceiveFileListContract
import com.mivano.databox.receive.subscription.service.idl.FollowModel

interface ConversationReceiveFileListContract {
    interface Presenter : BaseReceiveFileListContract.Presenter

    interface View : BaseReceiveFileListContract.View {
        fun updateActionMore(userInfo: FollowModel, expirationDate: String)
    }
}
