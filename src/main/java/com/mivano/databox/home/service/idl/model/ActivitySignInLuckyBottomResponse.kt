/*
 * Response of the lucky-bottle call, holding one nullable result object.
 */
package com.mivano.databox.home.service.idl.model

data class ActivitySignInLuckyBottomResponse(
    val result: ActivitySignLuckyBottomResultResponse?
)
