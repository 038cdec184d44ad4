/*
 * Top-level string constants that label the screen or entry point from which the
 * backup-to-personal-space dialog was opened. Several stored values differ from their constant
 * names.
 */
package com.mivano.databox.exchanger.constants

/**
 * 备份到个人空间弹窗的场景
 */
const val DEFAULT = "unknown"
const val CHANNEL_BACKUP = "channel_backup"//频道备份
/**
 * The stored value is web_popup, not web_page, so anything matching on the raw string must use
 * this value.
 */
const val WEB_PAGE = "web_popup"//web网页
/**
 * The stored value is transfer_upload, not the constant name.
 */
const val TRANSFER_LIST = "transfer_upload"//传输列表
const val HOME_PAGE_CARD = "home_page_card"//首页卡片
const val ALBUM_SETTING = "album_setting"//自动备份设置页面
const val FLUTTER_PAGE = "flutter_page"//flutter页面
const val SELECT_CLOUD_ALBUM = "select_cloud_album"//云相册选择相册页面
const val BUY_VIP_SUCCESS = "buyvip_success"//购买会员成功
const val LOCAL_ALBUM = "local_album"//本地相册
const val CLOUD_ALBUM = "cloud_album"//通用模式入口
const val FILE_PAGE = "file_page"//文件tab页入口
const val HOME_PAGE_NEWUSER_TASK = "home_page_newuser_task"//新用户成长任务卡片
const val HOME_NEWUSER_TASK_DETAIL = "home_newuser_task_detail"//成长任务卡片领取空间页面
