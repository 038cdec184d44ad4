/*
 * Analytics event holding a nullable queue id and task info, without behavior.
 */
package com.mivano.pantransfer.spm

import com.mivano.pantransfer.task.TaskInfo

class StartAnalyticObject(val queueId: String?, val taskInfo: TaskInfo?): AnalyticObject
