package com.alibaba.android.dingtalk.config.base.constant

enum class Module(val value: String) {

    IM("im"),
    HYBRID("hybrid"),// hybrid
    DING("ding"),
    CUSTOMIZE("customize"),// 自定义business
    SCAN("scan"),// 扫一扫
    CONTACT("contact"),// 通讯录业务
    CSPACE("cspace"),// 文件业务
    GENERAL("general"),// 基础类业务
    SEARCH("search"),// 搜索业务
    LIVE("live"),// 直播业务
    I18N("i18n"),// 国际化业务
    /**
     * The constant name differs from its stored value; match on "conf", not "tele_conf".
     */
    TELE_CONF("conf"),//电话会议
    SWORK("swork"),
}
