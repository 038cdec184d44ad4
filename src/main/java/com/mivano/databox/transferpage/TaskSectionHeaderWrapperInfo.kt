/*
 * Marks a task-list section header; a working section may carry its task type.
 */
package com.mivano.databox.transferpage

import com.mivano.pantransfer.model.TaskWrapperInfo
import com.mivano.pantransfer.task.enums.TaskTypeEnum

class TaskSectionHeaderWrapperInfo(
    val isWorkingSection: Boolean,
    val workingSectionType: TaskTypeEnum? = null
) : TaskWrapperInfo()
