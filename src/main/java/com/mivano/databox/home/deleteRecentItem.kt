/*
 * Removes one file's recent browse record on the server; only when that call fails does it reload
 * the recent-view list and show an error toast.
 */
package com.mivano.databox.home

import com.mivano.databox.home.service.HomeRpc
import com.mivano.databox.home.service.idl.model.AppRecentBrowseRecordRequest
import com.mivano.databox.library.widgets.CustomToast

suspend fun deleteRecentItem(fileId: String, driveId: String, model: HomeViewModel) {
    val res = HomeRpc.removeFileBrowseRecord(AppRecentBrowseRecordRequest(fileId, driveId))
    if (res.isFailure) {
        model.loadRecentView()
        CustomToast.showToast(R.string.home_recent_record_delete_failed)
    }
}
