/*
 * Defines the string keys and namespace names for a remote configuration service, and a registry
 * of default values for some of those keys. Each const val is a compile-time constant, so reading
 * one inlines its text and does not run this object's initializer. The first access to configs
 * does run it: the init block maps each registered namespace name to an OrangeCenterConfig whose
 * items map each key to an OrangeCenterConfigItem holding that same key as its name, plus a
 * default string or null. Many keys declared here get no default entry, and two defaults are read
 * from DevEnvManager.instance during that single initialization.
 */
package com.mivano.common.config.orange

import com.mivano.common.develop.DevEnvManager

/**
 * 自定义参数, 统一管理
 */
object OrangeConsts {

    /**
     * Namespace under which configs holds defaults for the changelog and fee-link address keys.
     * The fee-link enable and text keys declared in this group get no item there.
     */
    const val NAMESPACE_DRAWER_CONFIG = "drawer_config"
    /**
     * Its default is DevEnvManager.instance.changelogUrl, evaluated once when configs is first
     * initialized. A later change to that property does not alter the stored default.
     */
    const val DRAWER_CONFIG_CHANGELOG_ADDR = "changelog_addr"
    /**
     * Declared with the drawer_config keys, but absent from that namespace's items in configs, so
     * no default is registered for it.
     */
    const val DRAWER_CONFIG_FEE_LINK_ENABLE = "fee_link_enable"
    /**
     * Like the enable key above, it has no item in configs and therefore no registered default.
     */
    const val DRAWER_CONFIG_FEE_LINK_TEXT = "fee_link_text"
    /**
     * Registered in drawer_config with an empty-string default. This is a different value from the
     * null default that several share_configs items use.
     */
    const val DRAWER_CONFIG_FEE_LINK_ADDR = "fee_link_addr"

    /**************************************************** client_config 配置（统一维护）*****************************************************/
    /**
     * 配置namespace
     */
    const val NAMESPACE_CLIENT_CONFIG = "client_config"

    /**
     * referer
     */
    const val CLIENT_CONFIG_REFERER = "referer"

    /**************************************************** 保险柜容量详情 */
    const val VAULT_CAPACITY_DETAILS = "vault_capacity_details"

    /**************************************************** easter_eggs 配置（统一维护）*****************************************************/

    /**
     * 彩蛋总开关
     */
    const val EASTER_EGGS_ENABLE = "easter_eggs_enable"

    /**
     * 彩蛋配置
     */
    const val EASTER_EGGS = "easter_eggs"

    /**
     * 彩蛋地址前缀
     */
    const val EASTER_EGGS_ADDR_PREFIX = "easter_eggs_addr"

    /**************************************************** discovery_config 配置（统一维护）*****************************************************/

    /**
     * 发现页配置
     */
    const val NAMESPACE_DISCOVERY_TAB_STATUS = "discovery_config"

    /**
     * tab 是否显示
     */
    const val DISCOVERY_CONFIG_TAB_ENABLE = "tab_enable"

    /**************************************************** version_update_android2 配置（统一维护）*****************************************************/

    /**
     * android 版本检测开关配置
     */
    const val NAMESPACE_VERSION_UPDATE = "version_update_android2"

    /**
     * Under version_update_android2, this flag and the next two default to the text "false". They
     * are stored as strings rather than Booleans, so a reader compares or parses the text.
     */
    const val HOME_VERSION_UPDATE_ENABLE = "home_version_update_enable"
    /**
     * Registered beside the home flag in version_update_android2, with the same "false" text
     * default.
     */
    const val SCHEME_VERSION_UPDATE_ENABLE = "scheme_version_update_enable"
    /**
     * Also defaults to "false", so all three switch keys in this namespace share one default.
     */
    const val ENABLE_CUSTOM_UPDATE = "enable_custom_update"
    /**
     * The only non-switch item in version_update_android2. Its default is an empty string.
     */
    const val VERSION_UPDATE_INFO = "version_update_info"

    /**************************************************** tiny_app_configs 配置 *****************************************************/

    const val NAMESPACE_TINY_CONFIGS = "tiny_app_configs"


    /**************************************************** 视频转码直播配置 */
    const val NAMESPACE_PLAYER_LIVE_TRANSCODING = "player_live_transcoding"
    /**
     * Neither this key nor its namespace constant above appears in configs, so live transcoding
     * has no registered default here.
     */
    const val CONFIG_LIVE_TRANSCODING = "live_transcoding"


    /**************************************************** 共享相册 *****************************************************/
    /**
     * 共享相册（aka 和我共享）
     */
    const val NAMESPACE_ALBUM_NEW_PDS_CONFIG = "album_new_pds_config"

    /**
     * No default is registered, since neither album_new_pds_config nor this key has an entry in
     * configs.
     */
    const val ALBUM_NEW_PDS_ENABLE = "album_new_pds_enable"


    /**************************************************** 策略控制配置 *****************************************************/

    /**
     * 策略控制配置
     */
    const val NAMESPACE_SECAOP_ORANGE = "secaop_orange_namespace"

    /**
     * Its default in secaop_orange_namespace is written as a raw triple-quoted string, so the
     * double quotes inside it stand without escape characters. Editing that literal means keeping
     * its quotes and braces intact.
     */
    const val STRATEGY_CONTROL_CONFIG_ANDROID = "strategy_control_config_android"

    /**
     * Registered in secaop_orange_namespace with the default "0". That is digit text, unlike the
     * "true"/"false" text used by the flag defaults elsewhere in configs.
     */
    const val STRATEGY_CONTROL_SWITCH_ANDROID = "strategy_control_switch_android"


    /**************************************************** native crash 相关配置 *****************************************************/

    const val NAMESPACE_NATIVE_CRASH_CONFIG = "native_crash_config"

    /**
     * Only the key ending in 2 below is registered in native_crash_config, so this one has no
     * default entry.
     */
    const val NATIVE_CRASH_INFO_ENABLE = "native_crash_info_enable"
    /**
     * Registered in native_crash_config with the default "true".
     */
    const val NATIVE_CRASH_INFO_ENABLE2 = "native_crash_info_enable2"

    /**
     * Registered in native_crash_config with the default "true", the same as the key ending in 2.
     */
    const val BEHAVIOR_INFO_ENABLE = "behavior_info_enable"

    /**
     * Not among the native_crash_config items, so no default count is registered for it here.
     */
    const val MAX_BEHAVIOR_LOG_COUNT = "max_behavior_log_count"


    /**************************************************** 移动到资源库 *****************************************************/
    const val NAMESPACE_SHOW_MOVE_TO_RESOURCE = "show_move_to_resource"
    /**
     * Neither this key nor its namespace constant above has an entry in configs.
     */
    const val SHOW_MOVE_TO_RESOURCE_ENABLE = "show_move_to_resource_enable"

    /**************************************************** 分享配置 *****************************************************/
    const val NAMESPACE_SHARE_CONFIGS = "share_configs"
    /**
     * First of the fourteen items registered under share_configs. Its default is "true".
     */
    const val SHARE_CONFIG_GLOBAL_ENABLE = "global_enable"
    /**
     * Registered in share_configs with the default "false".
     */
    const val SHARE_CONFIG_GRAY_ACTIVITY_ENABLE = "gray_activity_enable"
    /**
     * Defaults to "true", while the folder-support flag below defaults to "false". The two
     * folder-related defaults therefore differ.
     */
    const val SHARE_FOLDER_SHARE_STATE = "folder_share_state"
    /**
     * Registered with the default "false".
     */
    const val SHARE_CONFIG_SUPPORT_FOLDER_ENABLE = "support_folder_enable"
    /**
     * Holds only a suffix that begins with an underscore. No item in configs uses it as its key,
     * and the same holds for the other suffix constants in this group.
     */
    const val SHARE_CONFIG_FOLDER_ENABLE_SUFFIX = "_folder_enable"

    /**
     * Its default is empty text rather than digits, so code that reads it as a size does not get a
     * number from the default.
     */
    const val SHARE_CONFIG_SUPPORT_MAX_SIZE = "support_max_size"
    /**
     * Registered with defaultValue = null, so its item carries no default text at all.
     */
    const val SHARE_CONFIG_FORBID_PUNISH_FLAG = "support_forbid_punish_flag"

    /**
     * Registered with an empty-string default.
     */
    const val SHARE_SUPPORT_TYPE_LIMIT_MODE = "support_type_limit_mode"
    /**
     * Suffix text only. Like the folder suffix, it is not itself a key in configs.
     */
    const val SHARE_TYPE_LIMIT_MODE_SUFFIX = "_type_limit_mode"
    /**
     * Registered in share_configs with a null default.
     */
    const val SHARE_SUPPORT_TYPE_LIST_LIST = "support_type_limit_list"
    /**
     * Suffix text with no entry in configs.
     */
    const val SHARE_TYPE_LIST_LIST_SUFFIX = "_type_limit_list"
    /**
     * Registered with a null default, alongside the plain list key above.
     */
    const val SHARE_SUPPORT_TYPE_LIST_LIST_MIME = "support_type_limit_list_mime"
    /**
     * Suffix text with no entry in configs.
     */
    const val SHARE_TYPE_LIST_LIST_MIME_SUFFIX = "_type_limit_list_mime"
    /**
     * Registered in share_configs with a null default.
     */
    const val SHARE_RECEIVE_SUPPORT_TEXT_FORMAT = "share_receive_support_text_format"

    /**
     * Registered with a null default.
     */
    const val SHARE_SUPPORT_TYPE_SIZE_LIST = "support_type_limit_size_config"
    /**
     * Registered with a null default.
     */
    const val SHARE_CHANNEL_IS_DEGRADED = "channel_is_degraded"
    /**
     * Registered with an empty-string default, the same as the member key below.
     */
    const val SHARE_CONFIG_PRIVACY_SHARE_VALID_DATE = "privacy_share_valid_date"
    /**
     * Registered with an empty-string default. It is the last of the fourteen share_configs items.
     */
    const val SHARE_CONFIG_PRIVACY_SHARE_VALID_MEMBER = "privacy_share_valid_member"

    /**************************************************** crash 绷带 *****************************************************/
    const val NAMESPACE_CRASH_BANDAGE_CONFIG = "crash_bandage_config"
    /**
     * Registered in crash_bandage_config with the text default "false".
     */
    const val CRASH_BANDAGE_DISABLED = "disabled"
    /**
     * Registered in crash_bandage_config with an empty-string default.
     */
    const val CRASH_BANDAGE_ADD_EXCEPTION = "add_exception"

    /**************************************************** social backup *****************************************************/
    const val NAMESPACE_SOCIAL_BACKUP_CONFIGS = "social_backup_configs"
    /**
     * Registered in social_backup_configs with a null default. The key below is registered the
     * same way, so neither carries default text.
     */
    const val SOCIAL_BACKUP_WECHAT_PATHS = "wechat_paths"
    /**
     * Null default, the same as the other social backup key.
     */
    const val SOCIAL_BACKUP_QQ_PATHS = "qq_paths"

    /**************************************************** 手势和指纹 *****************************************************/
    const val NAMESPACE_USER_AUTH_CONFIGS = "user_auth_configs"
    /**
     * Registered in user_auth_configs with the default "true".
     */
    const val USER_AUTH_PATTERN_ENABLE = "pattern_enable"
    /**
     * Registered with the default "true", the same as the pattern switch.
     */
    const val USER_AUTH_FINGERPRINT_ENABLE = "fingerprint_enable"

    /**************************************************** 判断新用户时间戳 *****************************************************/
    const val NAMESPACE_NEW_USER_CONFIG = "new_user_timestamp"
    /**
     * The sole item of new_user_timestamp. Its default is a fixed timestamp string with
     * milliseconds and no zone suffix.
     */
    const val NEW_USER_CREATION_DATE = "new_user_creation_date"

    /**************************************************** 通用 *****************************************************/
    const val NAMESPACE_COMMON_CONFIG = "common_config"

    /**************************************************** 下载范围 *****************************************************/
    const val NAMESPACE_DOWNLOAD_RANGE_CONFIG = "download_range_config"
    /**
     * The sole item of download_range_config. Its default is the digit string "5242880", which
     * equals 5 × 1024 × 1024.
     */
    const val DOWNLOAD_RANGE = "download_range"

    /**************************************************** 分片下载 *****************************************************/
    const val NAMESPACE_DOWNLOAD_SLICE_CONFIG = "download_slice_config"
    /**
     * Registered in download_slice_config with the default "false".
     */
    const val DOWNLOAD_SLICE_ENABLE = "download_slice_enable"

    /**************************************************** 自动下载 *****************************************************/
    const val NAMESPACE_AUTO_DOWNLOAD_CONFIG = "auto_download_config"
    /**
     * Defaults to "20971520", which is four times the download_range default of "5242880". Both
     * are digit strings, not numeric types.
     */
    const val AUTO_DOWNLOAD_FILE_MAX_SIZE_IN_WIFI = "auto_download_file_max_size_in_wifi"
    /**
     * Defaults to "0", against "20971520" for the Wi-Fi key above in the same namespace.
     */
    const val AUTO_DOWNLOAD_FILE_MAX_SIZE_IN_MOBILE_NETWORK = "auto_download_file_max_size_in_mobile_network"

    /**************************************************** 图片扫描 *****************************************************/
    const val TINY_SCAN_TEXT = "image_scan_enabled"

    /**************************************************** clutter defer 开关 *****************************************************/
    const val CLUTTER_DEFER_FEATURE_ENABLE = "clutter_defer_enable"

    /**************************************************** clutter defer 配置 *****************************************************/
    const val NAMESPACE_CLUTTER_DEFER_CONFIG = "clutter_defer"

    /**************************************************** 新逻辑上传本地文件 *****************************************************/
    const val NAMESPACE_USE_NEW_LOCAL_FILE_UPLOAD = "use_new_local_file_upload"
    /**
     * The sole item of use_new_local_file_upload. Its default is "true".
     */
    const val USE_NEW_LOCAL_FILE_UPLOAD_ENABLE = "use_new_local_file_upload_enable"

    /**************************************************** rp verify 配置 *****************************************************/
    const val NAMESPACE_RP_VERIFY_CONFIGS = "rp_verify_configs"

    /**************************************************** 开启多人脸合并功能 *****************************************************/
    const val NAMESPACE_MERGE_FACES_CONFIG = "merge_faces"

    /**
     * Neither merge_faces nor this key has an entry in configs, so no default is registered.
     */
    const val MERGE_FACES_FEATURE_ENABLE = "face_merge_enable"

    /**************************************************** 离线文件数据源变更 *****************************************************/
    const val NAMESPACE_OFFLINE_FILE_DATASOURCE_CHANGE = "offline_file_datasource_change"
    /**
     * Registered in offline_file_datasource_change with the default "false".
     */
    const val OFFLINE_FILE_DATASOURCE_CHANGE_ENABLE = "offline_file_datasource_change_enable"

    /**
     * Split across two lines for length only. Neither this namespace nor the key below has an
     * entry in configs.
     */
    const val NAMESPACE_OFFLINE_FILE_DATASOURCE_AND_NETWORK =
        "offline_file_datasource_and_network"
    /**
     * No default is registered for this key.
     */
    const val OFFLINE_FILE_DATASOURCE_WHEN_NETWORK_AVAILABLE =
        "use_offline_file_datasource_when_network_available"

    /**************************************************** 图片编辑开关 *****************************************************/
    const val NAMESPACE_IMAGE_EDIT_CONFIGS = "image_edit_config"

    /**
     * The sole item of image_edit_config. Its default is "false".
     */
    const val ENABLE_IMAGE_EDIT = "enable_image_edit"

    /**************************************************** 搜索配置 *****************************************************/
    const val NAMESPACE_SEARCH_CONFIG = "search_config"

    /**************************************************** 自动备份文件夹黑名单配置 *****************************************************/
    const val AUTO_BACKUP_FOLDER_CONFIG = "auto_backup_folder_config"

    /**
     * Registered with an empty-string default under AUTO_BACKUP_FOLDER_CONFIG. That constant lacks
     * the NAMESPACE_ prefix, yet the init block uses it as a namespace key in configs.
     */
    const val AUTO_BACKUP_FOLDER_BLACK_LIST = "auto_backup_folder_black_list"

    /**************************************************** VIP 配置 *****************************************************/
    const val NAMESPACE_VIP_CONFIG = "vip_config"

    /**
     * 会员权益对比页面地址
     */
    const val VIP_BENEFITS_COMPARE_PAGE_LINK = "vip_benefits_compare_page_link"

    /**
     * 是否开启转换
     */
    const val VIP_CONFIG_CONVERT_ENABLE = "convert_enable"

    /**************************************************** 订阅功能说明 KEY *****************************************************/
    const val SUBSCRIPTION_DESCRIPTION = "subscription_description"

    /**************************************************** 回收站横幅提示标识 KEY *****************************************************/
    const val RECYCLE_BANNER_NOTICE_FLAG = "recycle_banner_notice_flag"

    /**************************************************** 文件名非法字符检测 *****************************************************/
    const val FILE_NAME_VIOLATION = "file_name_violation"

    /**************************************************** 缓存配置 *****************************************************/
    //缓存配置 namespace
    const val NAMESPACE_CACHE_CONFIG = "cache_config"

    // 首页截图是否缓存
    const val CACHE_HOME_SCREENSHOT = "cache_home_screenshot"

    //缓存用户session有效时间
    const val CACHE_USER_SESSION_VALID_SECOND = "cache_user_session_valid_second"

    //预加载地址前缀
    const val CACHE_WEB_PREFETCH_LIST = "cache_web_prefetch_list"

    //需要缓存地址前缀
    const val CACHE_WEB_WHITE_URL_LIST = "cache_web_white_url_list"

    //不需要缓存的地址前缀
    const val CACHE_WEB_BANNED_URL_LIST="cache_web_banned_url_list"

    //是否开启webview缓存
    const val CACHE_WEB_ENABLE = "cache_web_enable"

    /**************************************************** http dns配置 *****************************************************/
    const val CACHE_HTTP_DNS_WHITE_LIST = "cache_http_dns_white_list"

    /**
     * None of the three HTTP DNS keys is registered in configs, and this group declares no
     * namespace constant of its own.
     */
    const val CACHE_HTTP_DNS_ACCOUNT_ID = "cache_http_dns_account_id"

    /**
     * No default is registered for this key.
     */
    const val CACHE_HTTP_DNS_ENABLE = "cache_http_dns_enable"

    /**************************************************** 国家公祭日配置 *****************************************************/
    const val NAMESPACE_NATIONAL_MOURNING_DAY = "national_mourning_day"

    /**
     * The sole item of national_mourning_day. Its default is "false".
     */
    const val MOURNING_HOME_CONTAINER = "home_container"

    /**************************************************** TIFF 图片解析开关 *****************************************************/
    const val NAMESPACE_TIFF_BITMAP_FACTORY = "tiff_bitmap_factory"

    /**
     * The sole item of tiff_bitmap_factory. Its default is "false".
     */
    const val TIFF_BITMAP_FACTORY_ENABLE = "tiff_bitmap_factory_enable"

    /**************************************************** AVIF 图片格式开关 *****************************************************/
    const val NAMESPACE_IMAGE_FORMAT_AVIF = "image_format_avif"

    /**
     * The sole item of image_format_avif. Its default is "false".
     */
    const val IMAGE_FORMAT_AVIF_ENABLE = "image_format_avif_enable"

    /**************************************************** 关闭webview addJavascriptInterface开关 *****************************************************/
    const val CLOSE_WEBVIEW_JAVASCRIPT_INTERFACE = "close_webview_javascript_interface"

    /**************************************************** 网页标题黑名单 *****************************************************/
    const val WEB_TITLE_BLACK_LIST_KEY_VALUE = "web_title_black_key_value"

    /**************************************************** 投屏用标识 *****************************************************/
    const val MOBILE_SCREEN_MIRRORING = "mobile_screen_mirroring"
    /**
     * Although declared in the screen-mirroring group, it is registered under client_config with
     * the default "false". It sits next to the referer key, whose default is
     * DevEnvManager.instance.defaultHttpReferer, read once at initialization. The mirroring key
     * above has no entry.
     */
    const val DISABLE_ENTER_BACKGROUND_NOTIFICATION = "disable_enter_background_notification"

    /**
     * Maps each namespace name to its defaults. In the init block, every map key equals the
     * namespace field of the config stored under it. Kotlin runs property initializers and init
     * blocks in textual order, so this map must stay declared above init for it to exist when init
     * fills it. Within this object, only init writes to it.
     */
    internal val configs = HashMap<String, OrangeCenterConfig>()

    /**
     * Runs once, on the first access that needs the object initialized, such as reading configs;
     * const reads do not trigger it. It registers 22 namespaces under distinct keys, so no
     * assignment replaces an earlier one and their order has no effect. Each item uses one
     * constant as both its map key and its name. DevEnvManager.instance must already be usable at
     * that moment, because two defaults come from it. common_config gets an empty items map, so
     * that namespace exists without defaults.
     */
    init {
        // namespace: drawer_config
        configs[OrangeConsts.NAMESPACE_DRAWER_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_DRAWER_CONFIG,
            items = mapOf(
                OrangeConsts.DRAWER_CONFIG_FEE_LINK_ADDR to OrangeCenterConfigItem(
                    name = OrangeConsts.DRAWER_CONFIG_FEE_LINK_ADDR,
                    defaultValue = ""
                ),
                OrangeConsts.DRAWER_CONFIG_CHANGELOG_ADDR to OrangeCenterConfigItem(
                    name = OrangeConsts.DRAWER_CONFIG_CHANGELOG_ADDR,
                    defaultValue = DevEnvManager.instance.changelogUrl
                )
            )
        )
        // namespace: version_update_android2
        configs[OrangeConsts.NAMESPACE_VERSION_UPDATE] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_VERSION_UPDATE,
            items = mapOf(
                OrangeConsts.HOME_VERSION_UPDATE_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.HOME_VERSION_UPDATE_ENABLE,
                    defaultValue = "false"
                ),
                OrangeConsts.SCHEME_VERSION_UPDATE_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.SCHEME_VERSION_UPDATE_ENABLE,
                    defaultValue = "false"
                ),
                OrangeConsts.ENABLE_CUSTOM_UPDATE to OrangeCenterConfigItem(
                    name = OrangeConsts.ENABLE_CUSTOM_UPDATE,
                    defaultValue = "false"
                ),
                OrangeConsts.VERSION_UPDATE_INFO to OrangeCenterConfigItem(
                    name = OrangeConsts.VERSION_UPDATE_INFO,
                    defaultValue = ""
                )
            )
        )
        // namespace: client_config
        configs[OrangeConsts.NAMESPACE_CLIENT_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_CLIENT_CONFIG,
            items = mapOf(
                OrangeConsts.CLIENT_CONFIG_REFERER to OrangeCenterConfigItem(
                    name = OrangeConsts.CLIENT_CONFIG_REFERER,
                    defaultValue = DevEnvManager.instance.defaultHttpReferer
                ),
                OrangeConsts.DISABLE_ENTER_BACKGROUND_NOTIFICATION to OrangeCenterConfigItem(
                    name = OrangeConsts.DISABLE_ENTER_BACKGROUND_NOTIFICATION,
                    defaultValue = "false"
                )
            )
        )
        // namespace: secaop_orange_namespace
        configs[OrangeConsts.NAMESPACE_SECAOP_ORANGE] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_SECAOP_ORANGE,
            items = mapOf(
                OrangeConsts.STRATEGY_CONTROL_SWITCH_ANDROID to OrangeCenterConfigItem(
                    name = OrangeConsts.STRATEGY_CONTROL_SWITCH_ANDROID,
                    defaultValue = "0"
                ),
                OrangeConsts.STRATEGY_CONTROL_CONFIG_ANDROID to OrangeCenterConfigItem(
                    name = OrangeConsts.STRATEGY_CONTROL_CONFIG_ANDROID,
                    defaultValue = """{"v":1,"cid":1,"gc":{"sr":0,"dh":"1000_0_99","rs":0},"pr":[]}"""
                )
            )
        )
        // namespace: native_crash_config
        configs[OrangeConsts.NAMESPACE_NATIVE_CRASH_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_NATIVE_CRASH_CONFIG,
            items = mapOf(
                OrangeConsts.BEHAVIOR_INFO_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.BEHAVIOR_INFO_ENABLE,
                    defaultValue = "true"
                ),
                OrangeConsts.NATIVE_CRASH_INFO_ENABLE2 to OrangeCenterConfigItem(
                    name = OrangeConsts.NATIVE_CRASH_INFO_ENABLE2,
                    defaultValue = "true"
                )
            )
        )
        // namespace: share_configs
        configs[OrangeConsts.NAMESPACE_SHARE_CONFIGS] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_SHARE_CONFIGS,
            items = mapOf(
                OrangeConsts.SHARE_CONFIG_GLOBAL_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_GLOBAL_ENABLE,
                    defaultValue = "true"
                ),
                OrangeConsts.SHARE_CONFIG_GRAY_ACTIVITY_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_GRAY_ACTIVITY_ENABLE,
                    defaultValue = "false"
                ),
                OrangeConsts.SHARE_FOLDER_SHARE_STATE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_FOLDER_SHARE_STATE,
                    defaultValue = "true"
                ),
                OrangeConsts.SHARE_CONFIG_SUPPORT_FOLDER_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_SUPPORT_FOLDER_ENABLE,
                    defaultValue = "false"
                ),
                OrangeConsts.SHARE_CONFIG_SUPPORT_MAX_SIZE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_SUPPORT_MAX_SIZE,
                    defaultValue = ""
                ),
                OrangeConsts.SHARE_CONFIG_FORBID_PUNISH_FLAG to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_FORBID_PUNISH_FLAG,
                    defaultValue = null
                ),
                OrangeConsts.SHARE_SUPPORT_TYPE_LIMIT_MODE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_SUPPORT_TYPE_LIMIT_MODE,
                    defaultValue = ""
                ),
                OrangeConsts.SHARE_SUPPORT_TYPE_LIST_LIST to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_SUPPORT_TYPE_LIST_LIST,
                    defaultValue = null
                ),
                OrangeConsts.SHARE_SUPPORT_TYPE_LIST_LIST_MIME to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_SUPPORT_TYPE_LIST_LIST_MIME,
                    defaultValue = null
                ),
                OrangeConsts.SHARE_RECEIVE_SUPPORT_TEXT_FORMAT to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_RECEIVE_SUPPORT_TEXT_FORMAT,
                    defaultValue = null
                ),
                OrangeConsts.SHARE_SUPPORT_TYPE_SIZE_LIST to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_SUPPORT_TYPE_SIZE_LIST,
                    defaultValue = null
                ),
                OrangeConsts.SHARE_CHANNEL_IS_DEGRADED to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CHANNEL_IS_DEGRADED,
                    defaultValue = null
                ),
                OrangeConsts.SHARE_CONFIG_PRIVACY_SHARE_VALID_DATE to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_PRIVACY_SHARE_VALID_DATE,
                    defaultValue = ""
                ),
                OrangeConsts.SHARE_CONFIG_PRIVACY_SHARE_VALID_MEMBER to OrangeCenterConfigItem(
                    name = OrangeConsts.SHARE_CONFIG_PRIVACY_SHARE_VALID_MEMBER,
                    defaultValue = ""
                )
            )
        )
        // namespace: crash_bandage_config
        configs[OrangeConsts.NAMESPACE_CRASH_BANDAGE_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_CRASH_BANDAGE_CONFIG,
            items = mapOf(
                OrangeConsts.CRASH_BANDAGE_DISABLED to OrangeCenterConfigItem(
                    name = OrangeConsts.CRASH_BANDAGE_DISABLED,
                    defaultValue = "false"
                ),
                OrangeConsts.CRASH_BANDAGE_ADD_EXCEPTION to OrangeCenterConfigItem(
                    name = OrangeConsts.CRASH_BANDAGE_ADD_EXCEPTION,
                    defaultValue = ""
                )
            )
        )
        // namespace: social_backup_configs
        configs[OrangeConsts.NAMESPACE_SOCIAL_BACKUP_CONFIGS] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_SOCIAL_BACKUP_CONFIGS,
            items = mapOf(
                OrangeConsts.SOCIAL_BACKUP_WECHAT_PATHS to OrangeCenterConfigItem(
                    name = OrangeConsts.SOCIAL_BACKUP_WECHAT_PATHS,
                    defaultValue = null
                ),
                OrangeConsts.SOCIAL_BACKUP_QQ_PATHS to OrangeCenterConfigItem(
                    name = OrangeConsts.SOCIAL_BACKUP_QQ_PATHS,
                    defaultValue = null
                )
            )
        )
        // namespace: user_auth_configs
        configs[OrangeConsts.NAMESPACE_USER_AUTH_CONFIGS] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_USER_AUTH_CONFIGS,
            items = mapOf(
                OrangeConsts.USER_AUTH_PATTERN_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.USER_AUTH_PATTERN_ENABLE,
                    defaultValue = "true"
                ),
                OrangeConsts.USER_AUTH_FINGERPRINT_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.USER_AUTH_FINGERPRINT_ENABLE,
                    defaultValue = "true"
                )
            )
        )
        // namespace: new_user_timestamp
        configs[OrangeConsts.NAMESPACE_NEW_USER_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_NEW_USER_CONFIG,
            items = mapOf(
                OrangeConsts.NEW_USER_CREATION_DATE to OrangeCenterConfigItem(
                    name = OrangeConsts.NEW_USER_CREATION_DATE,
                    defaultValue = "2022-05-17T00:00:00.000"
                )
            )
        )
        // namespace: common_config
        configs[OrangeConsts.NAMESPACE_COMMON_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_COMMON_CONFIG,
            items = mapOf()
        )
        // namespace: download_range_config
        configs[OrangeConsts.NAMESPACE_DOWNLOAD_RANGE_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_DOWNLOAD_RANGE_CONFIG,
            items = mapOf(
                OrangeConsts.DOWNLOAD_RANGE to OrangeCenterConfigItem(
                    name = OrangeConsts.DOWNLOAD_RANGE,
                    defaultValue = "5242880"
                )
            )
        )
        // namespace: download_slice_config
        configs[OrangeConsts.NAMESPACE_DOWNLOAD_SLICE_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_DOWNLOAD_SLICE_CONFIG,
            items = mapOf(
                OrangeConsts.DOWNLOAD_SLICE_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.DOWNLOAD_SLICE_ENABLE,
                    defaultValue = "false"
                )
            )
        )
        // namespace: offline_file_datasource_change
        configs[OrangeConsts.NAMESPACE_OFFLINE_FILE_DATASOURCE_CHANGE] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_OFFLINE_FILE_DATASOURCE_CHANGE,
            items = mapOf(
                OrangeConsts.OFFLINE_FILE_DATASOURCE_CHANGE_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.OFFLINE_FILE_DATASOURCE_CHANGE_ENABLE,
                    defaultValue = "false"
                )
            )
        )
        // namespace: tiff_bitmap_factory
        configs[OrangeConsts.NAMESPACE_TIFF_BITMAP_FACTORY] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_TIFF_BITMAP_FACTORY,
            items = mapOf(
                OrangeConsts.TIFF_BITMAP_FACTORY_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.TIFF_BITMAP_FACTORY_ENABLE,
                    defaultValue = "false"
                )
            )
        )
        // namespace: image_format_avif
        configs[OrangeConsts.NAMESPACE_IMAGE_FORMAT_AVIF] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_IMAGE_FORMAT_AVIF,
            items = mapOf(
                OrangeConsts.IMAGE_FORMAT_AVIF_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.IMAGE_FORMAT_AVIF_ENABLE,
                    defaultValue = "false"
                )
            )
        )
        // namespace: national_mourning_day
        configs[OrangeConsts.NAMESPACE_NATIONAL_MOURNING_DAY] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_NATIONAL_MOURNING_DAY,
            items = mapOf(
                OrangeConsts.MOURNING_HOME_CONTAINER to OrangeCenterConfigItem(
                    name = OrangeConsts.MOURNING_HOME_CONTAINER,
                    defaultValue = "false"
                )
            )
        )
        // namespace: cache_config
        configs[OrangeConsts.NAMESPACE_CACHE_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_CACHE_CONFIG,
            items = mapOf(
                OrangeConsts.CACHE_HOME_SCREENSHOT to OrangeCenterConfigItem(
                    name = OrangeConsts.CACHE_HOME_SCREENSHOT,
                    defaultValue = "true"
                ),
                OrangeConsts.CACHE_WEB_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.CACHE_WEB_ENABLE,
                    defaultValue = "false"
                )
            )
        )
        // namespace: use_new_local_file_upload
        configs[OrangeConsts.NAMESPACE_USE_NEW_LOCAL_FILE_UPLOAD] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_USE_NEW_LOCAL_FILE_UPLOAD,
            items = mapOf(
                OrangeConsts.USE_NEW_LOCAL_FILE_UPLOAD_ENABLE to OrangeCenterConfigItem(
                    name = OrangeConsts.USE_NEW_LOCAL_FILE_UPLOAD_ENABLE,
                    defaultValue = "true"
                )
            )
        )
        // namespace: auto_download_config
        configs[OrangeConsts.NAMESPACE_AUTO_DOWNLOAD_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_AUTO_DOWNLOAD_CONFIG,
            items = mapOf(
                OrangeConsts.AUTO_DOWNLOAD_FILE_MAX_SIZE_IN_WIFI to OrangeCenterConfigItem(
                    name = OrangeConsts.AUTO_DOWNLOAD_FILE_MAX_SIZE_IN_WIFI,
                    defaultValue = "20971520"
                ),
                OrangeConsts.AUTO_DOWNLOAD_FILE_MAX_SIZE_IN_MOBILE_NETWORK to OrangeCenterConfigItem(
                    name = OrangeConsts.AUTO_DOWNLOAD_FILE_MAX_SIZE_IN_MOBILE_NETWORK,
                    defaultValue = "0"
                )
            )
        )
        // namespace: image_edit_config
        configs[OrangeConsts.NAMESPACE_IMAGE_EDIT_CONFIGS] = OrangeCenterConfig(
            namespace = OrangeConsts.NAMESPACE_IMAGE_EDIT_CONFIGS,
            items = mapOf(
                OrangeConsts.ENABLE_IMAGE_EDIT to OrangeCenterConfigItem(
                    name = OrangeConsts.ENABLE_IMAGE_EDIT,
                    defaultValue = "false"
                )
            )
        )
        // namespace: auto_backup_folder_config
        configs[OrangeConsts.AUTO_BACKUP_FOLDER_CONFIG] = OrangeCenterConfig(
            namespace = OrangeConsts.AUTO_BACKUP_FOLDER_CONFIG,
            items = mapOf(
                OrangeConsts.AUTO_BACKUP_FOLDER_BLACK_LIST to OrangeCenterConfigItem(
                    name = OrangeConsts.AUTO_BACKUP_FOLDER_BLACK_LIST,
                    defaultValue = ""
                )
            )
        )
    }
}
