package com.mivano.databox.intelligent.resourcetab

import android.os.Bundle

/**
 * The intelligent page of the backup space: the same page as the resource space's, for the
 * backup drive that newInstance is given.
 */
class BackupSpaceIntelligentFragment : DocumentIntelligentModeFragment() {

    companion object {
        fun newInstance(driveId: String): BackupSpaceIntelligentFragment {
            return BackupSpaceIntelligentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_FROM_DRIVE_ID, driveId)
                }
            }
        }
    }
}
