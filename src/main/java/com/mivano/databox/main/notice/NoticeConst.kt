/*
 * Defines three constant strings, each naming a kind of notice.
 */
package com.mivano.databox.main.notice

object NoticeConst {

    const val NOTICE_TYPE_SHARE_RECEIVE = "share_receive"

    const val NOTICE_TYPE_MAIN_LAUNCH_TASKS = "launch_tasks"

    const val NOTICE_TYPE_WEB_NOTICE = "web_notice"
}
