/*
 * Reads the migrated drive ids from AccountModuleApi when the view model is created.
 */
package com.mivano.databox.intelligent.consumecontainer

import androidx.lifecycle.ViewModel
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

class ConsumeContainerViewModel : ViewModel() {
    var driveIdList: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()
}
