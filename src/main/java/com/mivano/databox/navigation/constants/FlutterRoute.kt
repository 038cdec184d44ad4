/*
 * Collects the flutter domain with its openpage action, Flutter page identifiers, parameter keys
 * and one shared parameter map. DISABLE_BACK_PARAMS is read through a custom getter. The getter
 * first asks the instrumentation bridge whether a dispatch is supported for its fixed id. If so,
 * it returns the dispatched result; otherwise it returns the map stored when the object was
 * initialised.
 */
package com.mivano.databox.navigation.constants

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

object FlutterRoute {
    const val domain = "flutter"
    const val ACTION_OPEN_PAGE = "openpage"
    const val SETTING_PAGE = "setting_page"
    const val FAQ_PAGE = "common_faq_page"
    const val FEEDBACK_PAGE = "feedback_page"
    const val QUESTION_FEEDBACK_PAGE = "question_feedback_page"
    const val AGREEMENT_PAGE = "agreement_page"
    const val PRIVACY_PAGE = "privacy_setting_page"
    const val ABOUT_PAGE = "about_page"
    const val SEARCH_PAGE = "search_page"
    const val SEARCH_RESULT_PAGE = "search_result_page"
    const val FILE_RESTORE_CONFIG_PAGE = "file_restore_config_page" // 文件修复配置页面
    const val PROFILE_PAGE = "profile_page" // my page
    const val FAVORITE_PAGE = "favorite_page" // 收藏页
    const val ALBUM_APPEAL_PAGE = "album_appeal_page" // 图片申诉
    const val USER_APPEAL_PAGE = "user_appeal_page" // 号码申诉
    const val FILE_APPEAL_PAGE = "file_appeal_page" // 文件申诉
    const val SHARE_REPORT_PAGE = "share_report_page" //分享举报
    const val ALBUM_DISPLAY_SETTINGS_PAGE = "album_display_setting_page" // 相册展示、隐私、备份设置
    const val ASD_FLUTTER_AION_AI_MAGIC_PAGE = "asd_flutter_aion_ai_magic" // ai 工具箱
    const val DUPLICATED_PHOTO_PAGE = "clean_duplicated_photos_page" // 重复照片
    const val RECYCLE_PAGE = "recycle_page" // 回收站
    const val AION_DEBUG_ROUTE_PAGE = "aion_debug_route_page" // AION_DEBUG_PAGE
    const val IMAGE_CROP_PAGE = "image_crop_page" // AION_CROP_IMAGE_PAGE
    const val BACKUP_SETTING_PAGE = "backup_setting_page" // 相册备份设置页
    const val CACHE_SETTING_PAGE = "cache_setting_page" // 缓存设置页
    const val FACE_RECOGNITION_PAGE = "face_recognition_page" // 人脸识别
    const val SCREEN_LOCK_SETTING_PAGE = "screenlock_setting_page" // 锁屏设置页
    const val CREATE_DEVICE_PAGE = "create_device_page" //新建设备
    const val MY_TICKETS_PAGE = "my_tickets_page" //我的工单
    const val DEVICE_MANAGE_PAGE = "device_manage_page" //云盘控制管理
    const val FLUTTER_ALBUM_BIZNAME = "asd_flutter_aion_album"
    // 配置disable backlistener
    const val KEY_PARAMS_DISABLE_BACK = "params_disable_back"
    const val KEY_FOLDER_ID = "folderId"
    const val CLEAN_SPACE_PAGE = "clean_album_space_page"
    const val DEVICE_LIKENESS_PAGE = "device_likeness_page"

    @Transient
    private var surgeonFlag: ISurgeon? = null

    /**
     * Maps KEY_PARAMS_DISABLE_BACK to the string "true" because the map is typed String to String.
     * Unless the dispatch path is taken, every read returns this same HashMap instance, so entries
     * one caller adds or removes are seen by all later readers.
     */
    val DISABLE_BACK_PARAMS: HashMap<String, String> = hashMapOf(KEY_PARAMS_DISABLE_BACK to "true")
        get() {
            // Read once into a local so the support check and the dispatch below use the same
            // reference.
            val surgeonSender = surgeonFlag

            // When support accepts the sender for this id, the getter passes this object to
            // surgeon$dispatch and casts the result. The as cast throws if the result is null or
            // not a HashMap; its key and value types are not checked.
            if (InstrumentAPI.support(surgeonSender, "2076645511")) { return surgeonSender!!.`surgeon$dispatch`("2076645511", arrayOf<Any?>(this)) as HashMap<String, String> }
            // Otherwise the backing field set at object initialisation is returned.
            return field
        }
}
