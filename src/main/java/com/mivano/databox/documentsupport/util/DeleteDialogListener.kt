/*
 * Turns the result of a task query into a delete confirmation dialog for the selected document
 * items. onSuccess gathers completed download tasks. It offers deletion of both remote and
 * downloaded copies only when no folder is selected, local deletion is enabled and the gathered
 * count equals the selection size. Otherwise, and in onFail, it offers remote deletion alone. The
 * remote-only confirm deletes at once and calls the optional dismiss listener, while the combined
 * confirm hands the listener to a second confirmation dialog.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.enums.TaskTypeEnum

/**
 * All state is read-only and set at construction; nothing is kept between callback calls.
 */
class DeleteDialogListener(
    private val finalHasFolderObject: Boolean,
    private val selectedFileObjects: List<DocumentItem>,
    private val isDeleteDownloadedPath: Boolean,
    private val activity: Activity,
    private val onDismissListener: PopupWindow.OnDismissListener?,
) : TaskCommonListener<List<TaskInfo>> {
    override fun onSuccess(taskInfos: List<TaskInfo>?) {
        val downloadCompletedTaskInfos = ArrayList<TaskInfo>()
        if (!taskInfos.isNullOrEmpty()) {
            for (taskInfo in taskInfos) {
                // A task is kept only if it is both COMPLETED and DOWNLOAD, so running downloads
                // and completed uploads do not count toward the size comparison below.
                if (taskInfo.taskState == TaskStateEnum.COMPLETED && taskInfo.taskType == TaskTypeEnum.DOWNLOAD) {
                    downloadCompletedTaskInfos.add(taskInfo)
                }
            }
        }
        // Any one of these conditions falls back to remote-only deletion. For example, three
        // selected files with two completed download tasks gives 2 != 3, so this branch runs. Null
        // or empty taskInfos gives a count of 0.
        if (finalHasFolderObject || downloadCompletedTaskInfos.size != selectedFileObjects.size || !isDeleteDownloadedPath) {
            //只展示删除云端资源
            MaterialDialog(activity).show {
                title(R.string.document_delete_title, null)
                //修改行间距
                message(R.string.document_delete_remote_content) {
                    lineSpacing(1.2f)
                }
                // Deletes from the file-list source immediately, with no second confirmation, then
                // dismisses.
                positiveButton(R.string.btn_confirm, click = {
                    TraceUtil.info("FileObjectUtils", "positive deleteRemoteFile")
                    FileObjectUtils.deleteRemoteFile(
                        FileSource.FILE_LIST,
                        selectedFileObjects,
                        activity
                    )
                    onDismissListener?.onDismiss()
                })
                negativeButton(R.string.btn_cancel, click = {
                    onDismissListener?.onDismiss()
                })
            }
        } else {
            //全是下载完成的文件，同时展示删除云端和本地资源
            MaterialDialog(activity).show {
                title(R.string.document_delete_title, null)
                message(R.string.document_delete_remote_content_and_download) {
                    lineSpacing(1.2f)
                }
                // Nothing is deleted here; the collected download tasks and the dismiss listener
                // are passed to a second confirmation dialog.
                positiveButton(R.string.btn_confirm, click = {
                    SpmUtil.click("Button-delete_confirm")
                    FileObjectUtils.showDeleteConfirmAgainDialog(
                        selectedFileObjects,
                        downloadCompletedTaskInfos,
                        activity,
                        onDismissListener
                    )
                })
                negativeButton(R.string.btn_cancel, click = {
                    onDismissListener?.onDismiss()
                })
            }
        }
    }

    /**
     * Without task data it shows the same remote-only dialog as the fallback branch above, with
     * the same delete and dismiss behaviour.
     */
    override fun onFail(s: String, s1: String) {
        MaterialDialog(activity).show {
            title(R.string.document_delete_title, null)
            message(R.string.document_delete_remote_content) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.btn_confirm, click = {
                TraceUtil.info("FileObjectUtils", "positive deleteRemoteFile")
                FileObjectUtils.deleteRemoteFile(
                    FileSource.FILE_LIST,
                    selectedFileObjects,
                    activity
                )
                onDismissListener?.onDismiss()
            })
            negativeButton(R.string.btn_cancel, click = {
                onDismissListener?.onDismiss()
            })
        }
    }
}
