/*
 * Keys and values for a follow-up action to run after the main screen opens a page through a
 * scheme. The top-level keys name where the action is stored. The annotation's companion holds the
 * action values.
 */
package com.mivano.databox.exchanger.constants

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 主页面通过scheme跳转资源盘，并执行相应的操作
 */
const val SCHEME_NEXT_ACTION = "scheme_next_action" //进入资源盘页面后，执行下一步的动作
/**
 * Differs from SCHEME_NEXT_ACTION only by a trailing s, in both name and value, so the two keys
 * are easy to swap by mistake.
 */
const val  SCHEME_NEXT_ACTIONS = "scheme_next_actions" //进入资源盘页面后，执行下一步的动作
const val SCHEME_NEXT_ACTION_ALBUM_TAB_INDEX = "scheme_next_action_album_tab_index_" //打开相册的某个tab

/**
 * SOURCE retention keeps this annotation out of compiled output, so reflection cannot read it at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MainNextAction {
      companion object {
            const val SCHEME_NEXT_ACTION_SCAN_LOGIN = "scheme_next_action_scan_login" //扫码登录
            const val SCHEME_NEXT_ACTION_SEARCH_DIALOG = "scheme_next_action_search_dialog_" //打开搜索页面
            const val SCHEME_NEXT_ACTION_NEW_NOTE = "scheme_next_action_new_note_" //新建便签
            const val SCHEME_NEXT_ACTION_SELECT_FILE = "scheme_next_action_select_file" //转存
            const val SCHEME_NEXT_ACTION_UPLOAD_FILE = "scheme_next_action_upload_file" //上传文件
      }

}
