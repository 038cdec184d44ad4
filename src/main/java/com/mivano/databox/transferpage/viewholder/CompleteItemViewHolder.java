/*
 * Renders one finished transfer row and handles its actions. bindData takes the task at the given
 * index and fills in its icon, name, size and, on download pages, its local path. It also picks
 * the location line in this order: shared album, album drive, vault, cached display path, and
 * finally an asynchronous path lookup. A row click opens the file preview. The remove button opens
 * a dialog that can delete the local file and then archives or removes the task, after which the
 * list owner is asked to refresh. mBoundTaskInfo records the task bound last, so that late async
 * results for a recycled row can be dropped.
 */
package com.mivano.databox.transferpage.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.common.constants.CommonConst;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.FileUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.common.util.rx.Subscriber;
import com.mivano.databox.exchanger.core.ModuleApiFactory;
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.transferpage.OnRefreshListCallback;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.idl.DataProvider;
import com.mivano.pantransfer.TaskInfoExtKt;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class CompleteItemViewHolder extends AbsTransferItemViewHolder {

    public ImageView fileIcon;
    public TextView fileName;
    public TextView completedSize;
    public DtIconFontTextView mTvRemoveItem;
    public TextView fileTextState;
    public TextView localPath;
    public final OnRefreshListCallback mOnRefreshListCallback;
    /**
     * The task bound most recently; the async path callback compares against it to tell whether
     * the row still shows the same task.
     */
    private TaskInfo mBoundTaskInfo;

    public CompleteItemViewHolder(@NonNull View itemView, OnRefreshListCallback onRefreshListCallback) {
        super(itemView);
        fileIcon = itemView.findViewById(R.id.uploaded_item_icon);
        fileName = itemView.findViewById(R.id.uploaded_item_file_name);
        completedSize = itemView.findViewById(R.id.uploaded_item_completed_size);
        fileTextState = itemView.findViewById(R.id.uploaded_item_dir_name);
        mTvRemoveItem = itemView.findViewById(R.id.tv_upload_item_remove_button);
        localPath = itemView.findViewById(R.id.local_path);
        mOnRefreshListCallback = onRefreshListCallback;
    }

    /**
     * Must run on the main thread because it touches views; a null task leaves the row's listeners
     * and texts untouched apart from the download-only hiding.
     */
    public void bindData(@NonNull List<TaskWrapperInfo> data, int index, boolean isDownloadFragment) {
        // Download rows show the local path instead of a location line, so the divider and
        // location text are hidden.
        if (isDownloadFragment) {
            itemView.findViewById(R.id.uploaded_item_info_divider).setVisibility(View.GONE);
            itemView.findViewById(R.id.uploaded_item_dir_name).setVisibility(View.GONE);
        }
        MainModuleApi mainModuleApi = ModuleApiFactory.get(MainModuleApi.class);
        // Without the main module API nothing can be previewed, navigated or looked up, so binding
        // stops before any task data is read.
        if (mainModuleApi == null) {
            return;
        }
        TaskInfo taskInfo = data.get(index).getTaskInfo();
        mBoundTaskInfo = taskInfo;

        if (taskInfo != null) {
            itemView.setOnClickListener(v -> {
                Context context = itemView.getContext();
                if (context instanceof Activity) {
                    mainModuleApi.nav2FilePreview((Activity) context, TaskInfoExtKt.transformToTransferList2PreviewObject(taskInfo), isDownloadFragment);
                }
            });
            mTvRemoveItem.setOnClickListener(v -> {
                Context context = itemView.getContext();
                if (context instanceof Activity) {
                    showRemoveLocalFileDialog(context, isDownloadFragment, taskInfo);
                }
            });
            FileObject fileObject = mainModuleApi.getFileObjectFromCachePool(taskInfo.getDriveId(), taskInfo.getFileId());
            renderFileIcon(taskInfo, fileIcon, true, fileObject);
            if (isDownloadFragment) {
                localPath.setVisibility(View.VISIBLE);
                // Only the first occurrence of the download prefix is stripped, and only for
                // display; the stored path is unchanged.
                String path = taskInfo.getFilePath().replaceFirst(CommonConst.DOWNLOAD_PREFIX, "");
                localPath.setText( path);
            }
            fileName.setText(taskInfo.getFileName());
            completedSize.setText(SizeUtil.getFormatSize(taskInfo.getFileSize()));
            // Read now so the folder-browse click below can open the parent folder with this file
            // as target.
            String parentId = taskInfo.getExtra("parentId");
            FileObject object = mainModuleApi.getFileObjectFromCachePool(taskInfo.getDriveId(), taskInfo.getFileId());
            String displayPath = null;
            if (object != null) {
                displayPath = mainModuleApi.getDisplayPath(object, "", false);
            }
            // The album cases are only tried when the cache yields no display path; a cached path
            // wins even for album tasks.
            if (TextUtils.isEmpty(displayPath)) {
                if (taskInfo.getExtra() != null && "shared_album".equals(taskInfo.getExtra().get("extra_key_biz"))) {
                    fileTextState.setOnClickListener(v -> {
                        navWithUri(new Uri.Builder()
                                .scheme("smartdrive")
                                .authority("album")
                                .appendPath("openalbum")
                                .build());
                    });
                    fileTextState.setText(R.string.shared_album_fragment_title);
                    // Returning here skips the generic folder-browse listener at the end, so the
                    // click keeps opening the album.
                    return;
                } else if (taskInfo.getDriveId() != null && taskInfo.getDriveId().equals(mainModuleApi.albumDriveId())) {
                    fileTextState.setOnClickListener(v -> {
                        navWithUri(new Uri.Builder()
                                .scheme("smartdrive")
                                .authority("album")
                                .appendPath("openalbum")
                                .build());
                    });
                    fileTextState.setText(R.string.image_file_location_album);
                    return;
                }
            }
            // Vault tasks always show the vault title and open the vault, even when a display path
            // was found, and they also skip the folder-browse listener.
            if (TaskInfoExtKt.isVaultTask(taskInfo)) {
                fileTextState.setText(R.string.vault_title);
                fileTextState.setOnClickListener(v -> {
                    navWithUri(new Uri.Builder()
                            .scheme("smartdrive")
                            .authority("safebox")
                            .appendPath("enable")
                            .build());
                });
                return;
            } else if (displayPath != null && !displayPath.isEmpty()) {
                fileTextState.setText(displayPath);
            } else {
                // A missing file id is sent as an empty string rather than null.
                String targetId = taskInfo.getFileId() != null ? taskInfo.getFileId() : "";
                DataProvider.getInstance().getFilePath(taskInfo.getDriveId(), targetId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(pathFiles -> {
                            // The holder may have been rebound to another task while the lookup
                            // ran, so a stale result is discarded instead of overwriting the new
                            // row's text.
                            if (mBoundTaskInfo != taskInfo) {
                                return;
                            }
                            StringBuilder builder = new StringBuilder();
                            MainModuleApi apiApi = MainModuleApi.getInstance();
                            if (apiApi != null && taskInfo.getDriveId() != null) {
                                builder.append(apiApi.getDriveDisplayName(taskInfo.getDriveId())).append(">");
                            }
                            // Walks the result from last to first and stops before index 0, so
                            // element 0 never appears. With three entries f0, f1, f2 and a drive
                            // named D, this builds "D>f2>f1>".
                            for (int i = pathFiles.size() - 1; i > 0; i--) {
                                builder.append(((FileModel) pathFiles.get(i)).name).append(">");
                            }
                            // Removes the trailing separator left by the last append, so the
                            // example becomes "D>f2>f1".
                            builder.deleteCharAt(builder.length() - 1);
                            fileTextState.setText(builder);
                        }).subscribe(Subscriber.create());
            }
            // Reached for a cached display path and for the async case; the click browses the
            // parent folder and targets this file.
            fileTextState.setOnClickListener(v -> {
                Uri uri = new Uri.Builder().scheme("smartdrive").authority("folder").appendPath("browse")
                        .appendQueryParameter("driveId", taskInfo.getDriveId())
                        .appendQueryParameter("folderId", parentId)
                        .appendQueryParameter("targetFileId", taskInfo.getFileId())
                        .build();
                navWithUri(uri);
            });
        }
    }

    /**
     * Navigation is silently skipped when the main module API is unavailable.
     */
    public final void navWithUri(Uri uri) {
        MainModuleApi api = MainModuleApi.getInstance();
        if (api != null) {
            api.navigate(itemView.getContext(), uri);
        }
    }

    /**
     * On success the list owner refreshes the matching page's progress; on failure the error is
     * only traced and the row stays.
     */
    public final void removeTask(boolean isDownloadFragment, @NonNull TaskInfo taskInfo) {
        TaskCommonListener listener = new TaskCommonListener<Void>() {

            @Override
            public void onSuccess(Void result) {
                if (mOnRefreshListCallback != null) {
                    mOnRefreshListCallback.refreshProgressInfo(isDownloadFragment);
                }
            }

            @Override
            public void onFail(String code, String reason) {
                TraceUtil.trace("[CompleteItemViewHolder] error, code: ", code, ", reason: ", reason, ", taskInfo: ", taskInfo);
            }
        };

        // A completed task is archived rather than deleted outright; any other state goes through
        // batch removal with its flag set to true.
        if (taskInfo.getTaskState() == TaskStateEnum.COMPLETED) {
            TaskManager.INSTANCE.batchArchiveTasksByTaskIds(Collections.singletonList(taskInfo.getTaskId()), listener);
        } else {
            TaskManager.INSTANCE.batchRemoveTasksByTaskId(Collections.singletonList(taskInfo.getTaskId()), true, listener);
        }
    }

    /**
     * Does nothing unless the context is an Activity, because its layout inflater is needed for
     * the custom dialog view.
     */
    public final void showRemoveLocalFileDialog(@NonNull Context context, Boolean isDownloadFragment, @NonNull TaskInfo taskInfo) {
        if (context instanceof Activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.clear_download_task, null);
            TextView title = dialogLayout.findViewById(R.id.title);
            TextView message = dialogLayout.findViewById(R.id.message);
            CheckBox checkBox = dialogLayout.findViewById(R.id.select);
            title.setText(R.string.delete_download_title);
            message.setText(R.string.delete_download_confirm_message);
            builder.setView(dialogLayout)
                    .setPositiveButton(R.string.btn_delete, (dialog, which) -> {
                        // The local file is deleted only when the checkbox is ticked, and this
                        // happens before the task record is touched.
                        if (checkBox.isChecked()) {
                            FileUtil.deleteFile(taskInfo.getFilePath());
                        }
                        // The task is removed or archived whether or not the local file was
                        // deleted.
                        removeTask(isDownloadFragment, taskInfo);
                    })
                    .setNegativeButton(R.string.btn_cancel, (dialog, id) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

}
