/*
 * Analytics event carrying a nullable queue id and task info.
 */
package com.mivano.pantransfer.spm

import com.mivano.pantransfer.task.TaskInfo

class CompletionAnalyticsObject(val queueId: String?, val taskInfo: TaskInfo?): AnalyticObject
