/*
 * Reports a sleep backup record to the album service, returning an empty response, with a Surgeon
 * patch able to intercept.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.backup.SleepBackupRecordRequest

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun reportSleepBackupRecordCall(request: SleepBackupRecordRequest): EmptyResponse {
  if(InstrumentAPI.support(`$surgeonFlag`,"945401329")) {
    // The patch path skips the service entirely, so any patched behaviour fully replaces the
    // report.
    return `$surgeonFlag`?.`surgeon$dispatch`("945401329",arrayOf(request)) as EmptyResponse
  }
  return AlbumRemoteRpc.ALBUM_SERVICE.reportSleepBackupRecord(request)
}
