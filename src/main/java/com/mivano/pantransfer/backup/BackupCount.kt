package com.mivano.pantransfer.backup

/**
 * Starts empty: no items and no sizes.
 */
class BackupCount {
    var total : Int = 0
    var remaining : Int = 0
    var completed : Int = 0
    var totalSize : Long = 0L
    var unCompleteSize : Long = 0L
}
