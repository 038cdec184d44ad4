/*
 * Completion handler that removes its job from OfflineFileDataSource.mOperationDBJobs, whether or
 * not the job failed.
 */
package com.mivano.databox.filepages.document.data

import kotlinx.coroutines.Job

internal class OfflineFileDataSourceRemoveDBJobWhenComplete(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        OfflineFileDataSource.mOperationDBJobs.remove(job)
    }

}
