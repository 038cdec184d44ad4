/*
 * Turns error codes from file operations into toasts for the user. dispatchSyncDeviceThrowable
 * checks the code against the SYNC_DEVICE_EXCEPTION list and five other codes. On a match it shows
 * the matching string through CustomToast and returns true, which tells the caller the error was
 * handled. False means nothing was shown. The JvmName annotation gives Java callers the class name
 * SyncDeviceObjectKt.
 */
@file:JvmName("SyncDeviceObjectKt")

package com.mivano.databox.filecore.idl.`object`.file

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.R
import com.mivano.databox.library.widgets.CustomToast

// Hotfix hook; when set, calls may be dispatched to a patch
private var surgeonFlag: ISurgeon? = null

/**
 * All three sync-control codes share one toast message.
 */
val SYNC_DEVICE_EXCEPTION: List<String> = listOf(
    "ForbiddenFileUnderSyncControl",
    "ForbiddenSrcFileUnderSyncControl",
    "ForbiddenTgtFileUnderSyncControl"
)
    get() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1212492148")) {
            @Suppress("UNCHECKED_CAST")
            return surgeon!!.`surgeon$dispatch`("-1212492148", arrayOf<Any?>()) as List<String>
        }
        return field
    }

fun dispatchSyncDeviceThrowable(errorCode: String?): Boolean {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "1124649044")) {
        return surgeon!!.`surgeon$dispatch`("1124649044", arrayOf<Any?>(errorCode)) as Boolean
    }
    // A null code is never handled and returns before any toast is shown.
    if (errorCode == null) return false
    // Comparisons are exact and case-sensitive, so "StateConflict" shows the conflict toast and
    // returns true, while "stateconflict" falls through to false.
    when {
        SYNC_DEVICE_EXCEPTION.contains(errorCode) -> {
            CustomToast.showToast(R.string.folder_device_no_operate)
            return true
        }
        "QuotaExhausted.Drive" == errorCode -> {
            CustomToast.showToast(R.string.operation_fail_because_of_capacity)
            return true
        }
        "StateConflict" == errorCode -> {
            CustomToast.showToast(R.string.operation_fail_because_conflict)
            return true
        }
        "BakcupDriveHasNoMovePermission" == errorCode -> {
            CustomToast.showToast(R.string.operation_fail_because_no_permission_to_move_out_backup)
            return true
        }
        "NotDifferentDriveIds" == errorCode -> {
            CustomToast.showToast(R.string.operation_fail_because_same_drive_id)
            return true
        }
        "DestDriveExceedCapacity" == errorCode -> {
            CustomToast.showToast(R.string.operation_fail_because_dest_drive_exceed_capacity)
            return true
        }
    }
    // Reached for any code not listed above.
    return false
}
