/*
 * Pairs a backup source with a set of local path strings.
 */
package com.mivano.databox.transferpage.filebackup.model

import com.mivano.pantransfer.model.BackupSource

data class BackupOrigin(
    val source: BackupSource,
    val localPaths: Set<String>)
