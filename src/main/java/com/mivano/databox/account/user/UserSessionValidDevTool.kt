/*
 * Declares a test-only hook that can override a web login validity result. The companion holds a
 * key name and four mock mode strings, with close as the default.
 */
package com.mivano.databox.account.user

/**
 * 用户校验服务指定mock，主要用于测试,请勿作他用。
 */
interface UserSessionValidDevTool {

    /**
     * 手动设置 web 登陆的有效性
     */
    fun mockCheck(inputValid: Boolean): Boolean


    companion object {
        const val SP_LOGIN_MODE_MOCK = "sp_login_mode_mock"

        const val LOGIN_MODE_MOCK_CLOSE = "close"
        const val LOGIN_MODE_MOCK_LONG = "long"
        const val LOGIN_MODE_MOCK_SHORT = "short"
        const val LOGIN_MODE_MOCK_RANDOM = "random"
        /**
         * The default mode is LOGIN_MODE_MOCK_CLOSE, whose value is "close".
         */
        const val DEFAULT_LOGIN_MODE_MOCK = LOGIN_MODE_MOCK_CLOSE
    }
}
