/*
 * Waits two seconds, then runs the first data fetch for the backup drive and after it the resource
 * drive.
 */
package com.mivano.databox.filepages.document.data

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import kotlinx.coroutines.delay

private suspend fun firstGetData() {
    delay(2000)
    OfflineFileDataSource.firstGetDataByDriveId(AccountModuleApi.getInstance().backupDriveId())
    OfflineFileDataSource.firstGetDataByDriveId(AccountModuleApi.getInstance().resourceDriveId())
}
