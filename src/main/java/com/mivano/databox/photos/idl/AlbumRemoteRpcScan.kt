/*
 * Runs a scan request against the file service, not the album service, unless a Surgeon patch
 * intercepts it.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.ScanRequest
import com.mivano.databox.photos.idl.model.ScanResponse

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun scanCall(scanRequest: ScanRequest): ScanResponse {
  if(InstrumentAPI.support(`$surgeonFlag`,"-433739512")) {
    return `$surgeonFlag`?.`surgeon$dispatch`("-433739512",arrayOf(scanRequest)) as ScanResponse
  }
  // Only the service call differs from its siblings here: FILE_SERVICE handles scan requests.
  return AlbumRemoteRpc.FILE_SERVICE.scan(scanRequest)
}
