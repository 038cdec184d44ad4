/*
 * Current backup's speed and task; speed starts at zero, task null.
 */
package com.mivano.pantransfer.backup

import com.mivano.pantransfer.task.TaskInfo

class CurrentBackupInfo {
    var backupSpeed : Long = 0L
    var taskInfo : TaskInfo? = null
}
