/*
 * Body of the lucky-bottle sign-in call; both fields are nullable.
 */
package com.mivano.databox.home.service.idl.model

data class ActivitySignInLuckyBottomRequest(
    val signInDay: Int?,
    val goodsId: String?
)
