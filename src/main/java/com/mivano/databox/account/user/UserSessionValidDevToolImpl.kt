/*
 * Implements the mock hook as a pass-through, and build() returns a new instance.
 */
package com.mivano.databox.account.user

class UserSessionValidDevToolImpl : UserSessionValidDevTool {

    companion object {
        fun build(): UserSessionValidDevTool {
            return UserSessionValidDevToolImpl()
        }
    }

    /**
     * Returns inputValid unchanged and never reads any mock mode.
     */
    override fun mockCheck(inputValid: Boolean): Boolean {
        return inputValid
    }
}
