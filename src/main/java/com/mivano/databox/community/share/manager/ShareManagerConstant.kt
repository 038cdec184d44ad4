/*
 * Holds the intent extra keys and a result key with its delete (0) and update (1) action codes.
 */
package com.mivano.databox.community.share.manager

object ShareManagerConstant {

    const val EXTRA_SHARE_ITEM = "extra_share_item"
    const val EXTRA_SHARE_ID = "extra_share_id"

    const val RESULT_ACTION_KEY = "result_action_key"

    const val RESULT_ACTION_DELETE = 0

    const val RESULT_ACTION_UPDATE = 1


}
