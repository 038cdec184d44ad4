/*
 * Fetches the account module's capacity limit scene for key "download.speed" on each call; the
 * result may be null.
 */
package com.mivano.databox.transferpage

import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

object LimitSceneProvider : () -> UserCapacityLimitScene? {
    override fun invoke(): UserCapacityLimitScene? = AccountModuleApi.instance.findCapacityLimitScene("download.speed")
}
