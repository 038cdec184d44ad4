/*
 * Posts a FileImagesRefreshActionEvent on RxBus each time a transfer task reaches COMPLETED; other
 * states and a null taskInfo are ignored.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.album.fileimages.FileImagesRefreshActionEvent
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

internal class RemoteAlbumMultiTaskListener : MultiTaskListener() {

    override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
        // Identity comparison works because each enum constant is a single instance.
        if (taskInfo?.taskState === TaskStateEnum.COMPLETED) {
            RxBusUtil.send(FileImagesRefreshActionEvent())
        }
    }
}
