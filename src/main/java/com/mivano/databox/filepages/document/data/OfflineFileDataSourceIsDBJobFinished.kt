/*
 * Reports whether a job has finished, counting either completion or cancellation as finished.
 */
package com.mivano.databox.filepages.document.data

import kotlinx.coroutines.Job

internal class OfflineFileDataSourceIsDBJobFinished :
    (Job) -> Boolean {
    override fun invoke(job: Job): Boolean {
        return job.isCompleted || job.isCancelled
    }

}
