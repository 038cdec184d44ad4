/*
 * Row of the completed-transfers list. bind fills in the file name, an icon, the parent directory
 * and the total size, and wires two clicks. A click on the row opens the file. The remove button
 * removes a completed task, or cancels a task in any other state, through TransferManager. On
 * success it reports back through ItemActionListener with the same isDownload flag, so the list
 * can refresh. Icons are thumbnails for images and videos and mime-type drawables otherwise. The
 * directory comes from the cached FileObject or, failing that, from the cached parent named by the
 * task's "parentId" extra.
 */
package com.mivano.databox.biz.transfer.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.Collections;
import java.util.List;

import unnamed.ItemActionListener;
import unnamed.Logger;
import unnamed.FileObjectCache;
import unnamed.FileObjectUtils;
import unnamed.FileTypeUtils;
import unnamed.Navigator;
import unnamed.ResourceUtil;
import unnamed.SizeFormatter;
import unnamed.TaskListItem;
import unnamed.TaskOperationCallback;
import unnamed.ThumbnailLoader;
import unnamed.TransferManager;
import unnamed.TransferTask;

public class CompleteItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView fileNameView;
    public TextView completedSizeView;
    public TextView dirNameView;
    public DtIconFontTextView removeButton;
    private final ItemActionListener listener;

    public CompleteItemViewHolder(@NonNull View itemView, ItemActionListener listener) {
        super(itemView);
        iconView = itemView.findViewById(R.id.uploaded_item_icon);
        fileNameView = itemView.findViewById(R.id.uploaded_item_file_name);
        completedSizeView = itemView.findViewById(R.id.uploaded_item_completed_size);
        dirNameView = itemView.findViewById(R.id.uploaded_item_dir_name);
        removeButton = itemView.findViewById(R.id.tv_upload_item_remove_button);
        this.listener = listener;
    }

    /**
     * The click is ignored unless the row's context is an Activity, which openFile requires.
     */
    private void onItemClick(TransferTask taskInfo, View view) {
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Navigator.openFile((Activity)context, taskInfo);
        }
    }

    private void onRemoveClick(boolean isDownload, TransferTask taskInfo, View view) {
        TaskOperationCallback<Void> callback = new TaskOperationCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // The listener may be null, in which case a successful removal refreshes nothing.
                if (listener != null) {
                    listener.onActionCompleted(isDownload);
                }
            }

            @Override
            public void onFail(String code, String reason) {
                // A failure is only logged, so the row stays in the list.
                Logger.error("[CompleteItemViewHolder] error, code: ", code, ", reason: ", reason, ", taskInfo: ", taskInfo);
            }
        };
        // Completed tasks are removed, and tasks in any other state are cancelled. Both calls take
        // a single-element list of this task's id.
        if (taskInfo.getState() == TaskStateEnum.COMPLETED) {
            TransferManager.getInstance().removeTasks(Collections.singletonList(taskInfo.getTaskId()), callback);
        } else {
            TransferManager.getInstance().cancelTasks(Collections.singletonList(taskInfo.getTaskId()), callback);
        }
    }

    public void bind(List<TaskListItem> taskList, int position, boolean isDownload) {
        // Download rows hide the divider and the directory name. This method never makes them
        // visible again.
        if (isDownload) {
            itemView.findViewById(R.id.uploaded_item_info_divider).setVisibility(View.GONE);
            itemView.findViewById(R.id.uploaded_item_dir_name).setVisibility(View.GONE);
        }

        TransferTask taskInfo = taskList.get(position).getTask();
        // A row without a task returns here, so its text, icon and click handlers keep whatever an
        // earlier bind set.
        if (taskInfo == null) {
            return;
        }
        itemView.setOnClickListener(v -> onItemClick(taskInfo, v));
        removeButton.setOnClickListener(v -> onRemoveClick(isDownload, taskInfo, v));
        fileNameView.setText(taskInfo.getFileName());

        String filePath = taskInfo.getFilePath();
        if (FileTypeUtils.isImage(FileTypeUtils.getExtension(filePath)) || FileTypeUtils.isVideo(FileTypeUtils.getExtension(filePath))) {
            FileObject cachedObject = FileObjectCache.getInstance().getFileObject(taskInfo.getFileId());
            // When the file is cached, its local path is used for the thumbnail; otherwise the
            // task's own path is used.
            if (cachedObject != null) {
                filePath = FileObjectUtils.getLocalPath(cachedObject);
            }
            ThumbnailLoader.load(iconView, filePath);
        } else {
            String extension = FileTypeUtils.getExtension(filePath);
            // A file without an extension gets the default icon; otherwise the drawable is looked
            // up by the extension's mime type.
            if (TextUtils.isEmpty(extension)) {
                iconView.setImageResource(R.drawable.file_icon_system_default);
            } else {
                String mimeType = FileTypeUtils.getMimeType(extension);
                iconView.setImageDrawable(ResourceUtil.getDrawable(mimeType));
            }
        }

        // Directory lookup order: the cached file's own directory name first; otherwise the cached
        // parent folder's full path, falling back to the parent's name when that path is empty. If
        // neither is cached, the text is set to null and shows nothing.
        FileObject fileObject = FileObjectCache.getInstance().getFileObject(taskInfo.getFileId());
        if (fileObject != null) {
            dirNameView.setText(FileObjectUtils.getDirName(fileObject));
        } else {
            String extra = taskInfo.getExtra("parentId");
            fileObject = FileObjectCache.getInstance().getFileObject(extra);

            String path = null;
            if (fileObject != null) {
                path = FileObjectUtils.getFullPath(fileObject, true);
                if (TextUtils.isEmpty(path)) {
                    path = fileObject.getName();
                }
            }
            dirNameView.setText(path);
        }

        long totalSize = taskInfo.getTotalSize();
        // A completed row shows only the total size, not a completed/total pair.
        completedSizeView.setText(SizeFormatter.formatSize(totalSize));
    }
}
