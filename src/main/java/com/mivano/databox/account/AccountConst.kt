/*
 * Holds the web addresses of the user agreement and privacy policy pages as compile-time string
 * constants.
 */
package com.mivano.databox.account

object AccountConst {

    //用户协议
    const val USER_PROTOCOL =
        "https://terms.example/legal-agreement/terms/user-protocol.html"

    //隐私政策
    const val USER_POLICY_PROTOCOL =
        "https://terms.example/legal-agreement/terms/privacy-policy.html"

}
