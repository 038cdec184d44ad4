package com.mivano.databox.account.authentication

/**
 * Enumerates three authentication modes: SETTING, VERIFY and CLOSE.
 */
enum class AuthenticationMode {
    SETTING,
    VERIFY,
    CLOSE
}
