/*
 * Holds compile-time string constants for the community screens. It starts with a few argument key
 * names, then pairs each screen's page name, which begins with "Page_", with an identifier that
 * begins with "smartdrive.". Because these are const val, their values are inlined into callers at
 * compile time, so a changed value reaches a caller only after that caller is recompiled. Only a
 * shared name prefix links the two halves of a pair, so adding a screen means adding both
 * constants together.
 */
package com.mivano.databox.community

object CommunitySpmConst {
    /**
     * These are key strings for passing values between screens; the BASE_ prefix exists only in
     * the first constant's name, and its value carries no prefix.
     */
    const val BASE_ARG_KEY_SUBSCRIBER_ID: String = "subscriber_id"
    const val ARG_KEY_BOTTLE_FROM: String = "bottle_from"
    const val ARG_KEY_SHARE_ID: String = "share_id"
    const val ARG_KEY_REASON: String = "reason"
    const val ARG_KEY_POSITIVE_BUTTON_EVENT: String = "positive_button_event"

    // 聊天页
    const val CONVERSATION_LIST_NAME: String = "Page_friend_transfer"
    /**
     * The identifier constant of a pair ends in either _SPM or _ID, and both suffixes hold the
     * same kind of value, so search for both when looking up a screen.
     */
    const val CONVERSATION_LIST_SPM: String = "smartdrive.b70909702"

    const val CONVERSATION_RECEIVE_FILE_NAME: String = "Page_friend_filelist"
    const val CONVERSATION_RECEIVE_FILE_SPM: String = "smartdrive.b70980773"

    const val CONVERSATION_DETAIL_NAME: String = "Page_friend_conversation"
    const val CONVERSATION_DETAIL_SPM: String = "smartdrive.b70949368"

    // 消息列表
    const val MESSAGE_LIST_NAME: String = "Page_message_list"
    const val MESSAGE_LIST_SPM: String = "smartdrive.b37938733"

    // 主页
    const val USER_HOME_PAGE_NAME: String = "Page_personal_homepage"
    /**
     * Every identifier value in this object is distinct, as is every page name, so each value maps
     * back to exactly one constant.
     */
    const val USER_HOME_PAGE_ID: String = "smartdrive.b66458526"

    const val USER_HOME_PAGE_MORE_NAME: String = "Page_personal_homepage_more"
    const val USER_HOME_PAGE_MORE_ID: String = "smartdrive.b69604695"

    // 分享管理
    const val SHARE_SHARING_MANAGER_NAME: String = "Page_sharing_management"
    const val SHARE_SHARING_MANAGER_ID: String = "smartdrive.b18572888"

    // 私密分享管理
    const val PRIVATE_SHARE_MANAGEMENT_PAGE_NAME: String = "Page_my_fast_transfer"
    const val PRIVATE_SHARE_MANAGEMENT_PAGE_ID: String = "smartdrive.b23293010"

    // 分享管理操作
    const val SHARE_MANGER_ACTION_PAGE_NAME: String = "Page_sharing_managelayer"
    const val SHARE_MANGER_ACTION_PAGE_ID: String = "smartdrive.b49488244"

    // 分享文件详情
    const val SHARE_MANAGEMENT_NEW_PAGE_NAME: String = "Page_share_management_new"
    const val SHARE_MANAGEMENT_NEW_PAGE_ID: String = "smartdrive.b21660044"
    /**
     * This group holds three name and id pairs instead of one, and each pair belongs to its own
     * screen.
     */
    const val SHARE_MANAGER_DETAIL_PAGE_NAME: String = "Page_sharingdetail"
    const val SHARE_MANAGER_DETAIL_PAGE_ID: String = "smartdrive.b20747204"
    const val SHARE_USER_DIALOG_NAME: String = "Page_file_sharing_homepage"
    const val SHARE_USER_DIALOG_ID: String = "smartdrive.b11784120"

    // 分享订阅者
    const val SHARE_SUBSCRIBER_LIST_NAME: String = "Page_subscriber_list"
    const val SHARE_SUBSCRIBER_LIST_ID: String = "smartdrive.b34048277"
    const val SHARE_SUBSCRIBER_LIST_RECOMMEND_NAME: String = "Page_recommend_subscriber_list"
    const val SHARE_SUBSCRIBER_LIST_RECOMMEND_ID: String = "smartdrive.b34685222"

    // 创建隐私分享 - 选择分享对象
    const val CHOOSE_FRIEND_PAGE_NAME: String = "Page_friend_select_friend"
    const val CHOOSE_FRIEND_PAGE_SPM: String = "smartdrive.b47945929"

    // 分享-共享文件接收端文档列表
    const val SHARE_RECEIVE_DOCUMENT_PAGE_NAME: String = "Page_sharing_document"
    const val SHARE_RECEIVE_DOCUMENT_PAGE_ID: String = "smartdrive.b65412641"

    // 分享-接收端文档列表更多弹窗
    const val SHARE_RECEIVE_DIALOG_NAME: String = "Page_sharing_file_more"
    const val SHARE_RECEIVE_DIALOG_ID: String = "smartdrive.b67744701"

    // 分享-共享文件接收端文件列表
    const val SHARE_RECEIVE_FILE_PAGE_NAME: String = "Page_sharing_file"
    const val SHARE_RECEIVE_FILE_PAGE_ID: String = "smartdrive.b27544979"

    // 我的好友
    const val MY_FRIENDS_PAGE_SPM: String = "smartdrive.b48014393"
    const val MY_FRIENDS_PAGE_NAME: String = "Page_friend_list"

    // 分享结果引导页
    const val SHARE_RESULT_COPY_SPM: String = "smartdrive.b12332476"
    const val SHARE_RESULT_COPY_NAME: String = "Page_share_result"

    // 通讯录好友
    const val CONTACTS_FRIENDS_PAGE_SPM: String = "smartdrive.b48062432"
    const val CONTACTS_FRIENDS_PAGE_NAME: String = "Page_maillist_friend"

    // 开盲盒
    const val LUCKY_BOTTLE_CARD_SPM: String = "smartdrive.b56462094"
    const val LUCKY_BOTTLE_CARD_NAME: String = "Page_bottle_preview"

    // 隐私分享详情及保存结果
    const val SHARE_PRIVACY_MANAGER_DETAIL_PAGE_NAME: String = "Page_friend_transfer_detail"
    const val SHARE_PRIVACY_MANAGER_DETAIL_PAGE_ID: String = "smartdrive.b71480436"
    /**
     * The save-result pair uses the _SPM suffix while the detail pair above it uses _ID, even
     * though both belong to the same group.
     */
    const val SHARE_PRIVACY_RESULT_COPY_SPM: String = "smartdrive.b71424337"
    const val SHARE_PRIVACY_RESULT_COPY_NAME: String = "Page_friend_transfer_save_result"
}
