/*
 * Holds shared argument keys and request codes for the share-receive flow. The two copy request
 * codes differ, so their results can be told apart.
 */
package com.mivano.databox.community.share.receive

object ShareReceiveConfig {
    const val KEY_SHARE_TOKEN = "key_share_token"
    const val KEY_SHARE_FILE_ID = "key_share_file_id"
    const val KEY_SHARE_USER_INFO = "key_share_user_info"
    const val KEY_IS_SINGLE_MODE = "key_is_single_mode"
    const val KEY_SPM_PARAM_FROM = "key_spm_param_from"
    const val COPY_REQUEST_CODE = 0x64
    const val SEARCH_COPY_REQUEST_CODE = 0xc8
}
