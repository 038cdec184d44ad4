/*
 * Reads sharing limits from remote config in the "share_configs" namespace and falls back to fixed
 * defaults when keys are absent or malformed. The max size and forbid punish flags are read lazily
 * once and then cached for the life of the object. The group-aware methods query on every call,
 * first a key prefixed with the group name through OrangeConfig, then a global key through
 * OrangeCenter. A mode string from getShareTypeLimitMode is meant to be tested with the two check
 * methods.
 */
package com.mivano.databox.share.launch

import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.share.model.ShareLimitSizeConfig
import com.taobao.orange.OrangeConfig

object ShareSupportManager {
    const val LIMIT_MODE_WHITE_LIST = "whitelist"
    const val LIMIT_MODE_BLACK_LIST = "blacklist"
    const val DEFAULT_MODE = LIMIT_MODE_WHITE_LIST

    const val DEFAULT_SPLIT = ","

    @JvmField
    val DEFAULT_SHARE_FORBID_PUNISH_FLAG = setOf(1, 2)

    const val DEFAULT_SHARE_MAX_SIZE = 100

    @JvmStatic
    val supportMaxSize by lazy {
        OrangeCenter.get(
            "share_configs",
            "support_max_size"
        )?.let {
            try {
                it.toInt()
            } catch (e: Exception) {
                DEFAULT_SHARE_MAX_SIZE
            }
        } ?: DEFAULT_SHARE_MAX_SIZE
    }

    @JvmStatic
    val forbidPunishFlagSet: Set<Int> by lazy {
        OrangeCenter.get(
            "share_configs",
            "support_forbid_punish_flag"
        )?.let {
            if (it.isEmpty()) {
                emptySet()
            } else {
                try {
                    it.split(DEFAULT_SPLIT).map { it.toInt() }.toSet()
                } catch (e: Exception) {
                    DEFAULT_SHARE_FORBID_PUNISH_FLAG
                }
            }
        } ?: DEFAULT_SHARE_FORBID_PUNISH_FLAG
    }

    /**
     * 是否支持分享文件夹
     * 优先按分组配置判断，未配置时使用全局配置
     */
    fun getShareFolderEnable(groupName: String?): Boolean {
        // A null or empty group name skips the group lookup, and the group key is used only when
        // non-empty. Only the exact string "true" enables, so "TRUE" or an absent global key gives
        // false.
        return groupName?.takeIf { it.isNotEmpty() }?.let {
            OrangeConfig.getInstance().getConfig(
                "share_configs",
                "${groupName}_folder_enable",
                ""
            )
        }.let {
            if (it.isNullOrEmpty()) {
                OrangeCenter.get(
                    "share_configs",
                    "support_folder_enable"
                )
            } else {
                it
            }.let {
                "true" == it
            }
        }
    }

    fun getShareTypeLimitMode(groupName: String?): String {
        // Uses the same group-then-global order. Any non-empty value is returned unchanged, so a
        // value other than the two constants passes neither check method.
        var mode = groupName?.takeIf { it.isNotEmpty() }?.let {
            OrangeConfig.getInstance().getConfig(
                "share_configs",
                "${groupName}_type_limit_mode",
                ""
            )
        }
        if (mode.isNullOrEmpty()) {
            mode = OrangeCenter.get(
                "share_configs",
                "support_type_limit_mode"
            )
        }
        return if (mode.isNullOrEmpty()) {
            DEFAULT_MODE
        } else {
            mode!!
        }
    }

    fun checkShareTypeLimitModeWhite(modeName: String): Boolean {
        return LIMIT_MODE_WHITE_LIST == modeName
    }

    fun checkShareTypeLimitModeBlack(modeName: String): Boolean {
        return LIMIT_MODE_BLACK_LIST == modeName
    }

    /**
     * Used as the type list when nothing is configured. Repeated literals such as "pdf", "txt",
     * "ppt" and "rtf" collapse into one entry each in the set.
     */
    @JvmField
    val ALL_SUPPORT_TYPE = hashSetOf<String>(
        "avi",
        "flv",
        "mp4",
        "mpg",
        "asf",
        "wmv",
        "mov",
        "rmvb",
        "rm",
        "flash",
        "ts",
        "png",
        "jpg",
        "jpeg",
        "bmp",
        "gif",
        "webp",
        "pdf",
        "doc",
        "docm",
        "docx",
        "dot",
        "dotm",
        "dotx",
        "htm",
        "html",
        "mht",
        "mhtml",
        "odt",
        "pdf",
        "rtf",
        "txt",
        "wps",
        "xml",
        "xps",
        "xla",
        "xlam",
        "xls",
        "xlsb",
        "xlsm",
        "xlsx",
        "xlt",
        "xltm",
        "xltx",
        "xlw",
        "ppa",
        "ppam",
        "pps",
        "ppsm",
        "ppsx",
        "ppt",
        "pptm",
        "pptx",
        "txt",
        "ppt",
        "excel",
        "outlook",
        "visio",
        "rtf"
    )

    fun getShareTypeLimitList(groupName: String?): Set<String> {
        val value = groupName?.takeIf { it.isNotEmpty() }?.let {
            OrangeConfig.getInstance().getConfig(
                "share_configs",
                "${groupName}_type_limit_list",
                ""
            )
        }.let {
            if (it.isNullOrEmpty()) {
                OrangeCenter.get(
                    "share_configs",
                    "support_type_limit_list"
                )
            } else {
                it
            }
        }
        // A null value means neither key supplied a value, and it yields the full default set. An
        // explicitly empty global value yields an empty set instead. Splitting on "," keeps
        // spaces, so "mp4, pdf" stores " pdf".
        return if (value != null) {
            if (value.isEmpty()) {
                emptySet()
            } else {
                HashSet<String>().apply {
                    addAll(value.split(","))
                }
            }
        } else {
            ALL_SUPPORT_TYPE
        }
    }

    fun getShareTypeLimitMimeList(groupName: String?): Set<String> {
        val value = groupName?.takeIf { it.isNotEmpty() }?.let {
            OrangeConfig.getInstance().getConfig(
                "share_configs",
                "${groupName}_type_limit_list_mime",
                ""
            )
        }.let {
            if (it.isNullOrEmpty()) {
                OrangeCenter.get(
                    "share_configs",
                    "support_type_limit_list_mime"
                )
            } else {
                it
            }
        }
        // Uses the same lookup as the type list, but a missing value gives an empty set rather
        // than a default list.
        return if (value != null) {
            if (value.isEmpty()) {
                emptySet()
            } else {
                HashSet<String>().apply {
                    addAll(value.split(","))
                }
            }
        } else {
            emptySet()
        }
    }

    fun getShareReceiveSupportTextFormat(): String {
        // Returns an empty string when the key is absent.
        return OrangeCenter.get(
            "share_configs",
            "share_receive_support_text_format"
        ) ?: ""
    }

    fun getShareTypeLimitSizeConfigList(): List<ShareLimitSizeConfig> {
        val value = OrangeCenter.get(
            "share_configs",
            "support_type_limit_size_config"
        )
        // A missing or empty value gives an empty list. Otherwise the value is parsed as a JSON
        // array of ShareLimitSizeConfig, and parse failures are not caught here.
        return if (value.isNullOrEmpty()) {
            emptyList()
        } else {
            FastJsonProxy.parseArray(value, ShareLimitSizeConfig::class.java)
        }
    }
}
