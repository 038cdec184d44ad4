/*
 * Routes message navigation URIs to screens by matching the path. The detail path opens a single
 * conversation for the userId query parameter, the root path opens the message list, and the list
 * path opens the conversation list. Any other path goes to the base handler's handleResult.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.community.conversation.ConversationListActivity
import com.mivano.databox.community.conversation.ConversationSingleMessageActivity
import com.mivano.databox.community.message.MessageListActivity

object MessageHandler : BaseNavigationHandler("message") {

    const val ACTION_OPEN_ROOT = "/openroot"
    const val ACTION_OPEN_LIST = "/list"
    const val ACTION_OPEN_DETAIL = "/detail"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            ACTION_OPEN_DETAIL -> {
                // userId is null when the query parameter is absent, and it is passed through
                // without a check.
                ConversationSingleMessageActivity.launch(
                    context,
                    navigationUri.getQueryParameter("userId")
                )
            }
            ACTION_OPEN_ROOT -> {
                MessageListActivity.launch(context)
            }
            ACTION_OPEN_LIST -> {
                ConversationListActivity.launch(context)
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
