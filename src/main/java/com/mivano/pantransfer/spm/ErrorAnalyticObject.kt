/*
 * Analytics event carrying nullable queue id, error code, message and task info.
 */
package com.mivano.pantransfer.spm

import com.mivano.pantransfer.task.TaskInfo

class ErrorAnalyticObject(val queueId: String?, val code: String?, val message: String?, val taskInfo: TaskInfo?): AnalyticObject
