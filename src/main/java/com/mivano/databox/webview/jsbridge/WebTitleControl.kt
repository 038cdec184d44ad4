/*
 * Cleans web page titles by replacing substrings with pairs read from remote config. getBlackList
 * parses the config value and caches the result in blackList. getValidTitle then applies the pairs
 * in turn, so a later pair can act on text that an earlier pair produced.
 */
package com.mivano.databox.webview.jsbridge

import com.mivano.common.config.orange.OrangeCenter

/**
 * 标题相关请求
 */
object WebTitleControl {

    /**
     * 标题黑名单数据
     */
    @JvmField
    var blackList: Map<String, String>? = null

    /**
     * 根据标题配置校验标题内容并返回正确的标题
     */
    fun getValidTitle(title: String?): String {
        if (title.isNullOrEmpty()) {
            return ""
        }
        val replaceList = this.getBlackList()
        if (replaceList.isEmpty()) {
            return title
        }
        var newTitle: String? = title
        replaceList.forEach {
            if (newTitle?.contains(it.key) == true) {
                newTitle = newTitle?.replace(it.key, it.value)
            }
        }
        return newTitle ?: ""
    }

    /**
     * 获取 web 标题黑名单
     */
    fun getBlackList(): Map<String, String> {
        if (blackList != null) {
            return blackList as Map<String, String>
        }
        val data = OrangeCenter.get(
            "common_config",
            "web_title_black_key_value"
        )?.let {
            val hashMap = HashMap<String, String>()
            if (it.isNotEmpty()) {
                // Example: "a|b,c|d" gives {a=b, c=d}. An item without | is skipped, "x|y|z" maps
                // only x to y, and for a repeated key the last value wins.
                val orangeArray = it.split(",")
                for (item in orangeArray) {
                    if (item.contains("|")) {
                        val splitArray = item.split("|")
                        hashMap[splitArray[0]] = splitArray[1]
                    }
                }
            }
            hashMap
        }
        // A null config value is not cached, so the next call queries config again; an empty map
        // is cached.
        if (data != null) {
            blackList = data
        }
        return data ?: emptyMap()
    }
}
