/*
 * Checks the share creator name: a nickname goes into the format ("by Ann"), an empty nickname
 * falls back to the phone, and a creator built with default values gives the default passed in.
 */
package com.mivano.databox.community.subscription

import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class ShareSubscriptionHelperTest {

    @Test
    fun creatorNameFallsBackFromNicknameToPhoneToDefault() {
        assertEquals("by Ann", ShareSubscriptionHelper.getValidShareCreateUserName(
            ShareCreatorResponse(phone = "138", nickName = "Ann"), "by %s"))
        assertEquals("138", ShareSubscriptionHelper.getValidShareCreateUserName(
            ShareCreatorResponse(phone = "138", nickName = "")))
        assertEquals("someone", ShareSubscriptionHelper.getValidShareCreateUserName(
            ShareCreatorResponse(), "by %s", "someone"))
    }
}
