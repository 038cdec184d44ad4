package com.mivano.databox.transferpage.filebackup.model

/**
 * Stateless singleton state; the private constructor keeps instance the only object.
 */
class ClosedState private constructor(): BackupState() {
    companion object {
        @JvmStatic
        val instance: ClosedState = ClosedState()
    }
}
