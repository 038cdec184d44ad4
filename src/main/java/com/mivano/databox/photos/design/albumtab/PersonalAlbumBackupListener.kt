/*
 * Redraws only the first row of the personal album fragment's list when auto-backup is switched
 * on; does nothing while the adapter is null.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.photos.backup.AutoBackupDialogFragment

class PersonalAlbumBackupListener(
    private val fragment: PersonalAlbumFragment
) : AutoBackupDialogFragment.IAlbumAutoBackupDialogFragment {
    override fun onBackupTurnOn() {
        fragment.adapter?.notifyItemChanged(0)
    }
}
