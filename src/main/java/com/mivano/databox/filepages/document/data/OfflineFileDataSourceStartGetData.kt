/*
 * Passes one drive id straight to OfflineFileDataSource.interval and does nothing else.
 */
package com.mivano.databox.filepages.document.data

private suspend fun startGetData(driveId: String) {
    OfflineFileDataSource.interval(driveId)
}
