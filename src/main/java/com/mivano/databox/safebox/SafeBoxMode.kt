package com.mivano.databox.safebox

/**
 * 个人保险库打开页面模式
 */
enum class SafeBoxMode(val type: String) {
    /**
     * 正常打开保险库页面
     */
    OPEN_PAGE("open_page"),

    /**
     * 密码验证模式
     */
    PASS_VERIFY("pass_verify")
}
