/*
 * Body shared by the sign-in reward and task reward calls.
 */
package com.mivano.databox.home.service.idl.model

data class ActivitySignInRewardRequest(
    val signInDay: Int?
)
