/*
 * Couples one backup source with its current state for observers.
 */
package com.mivano.databox.transferpage.filebackup.model

import com.mivano.pantransfer.model.BackupSource

class BackupUnit(
    val source: BackupSource,
    val state: BackupState
)
