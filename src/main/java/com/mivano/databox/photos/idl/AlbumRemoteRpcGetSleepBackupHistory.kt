/*
 * Retrieves sleep backup history from the ISurgeon hook when InstrumentAPI supports its key, and
 * from ALBUM_SERVICE otherwise.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.backup.GetSleepBackupRecordHistoryRequest
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistoryResponse

suspend fun getSleepBackupHistory(request: GetSleepBackupRecordHistoryRequest): SleepBackupHistoryResponse? {
    if (InstrumentAPI.support(surgeonFlag, "1031479638")) {
        return surgeonFlag!!.`surgeon$dispatch`("1031479638", arrayOf<Any>(request)) as SleepBackupHistoryResponse?
    }
    // Reached only when the support check returns false, so the hook and the service are never
    // both called.
    return AlbumRemoteRpc.ALBUM_SERVICE.getSleepBackupHistory(request);
}

private var surgeonFlag: ISurgeon? = null
