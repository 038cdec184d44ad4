/*
 * Renders the header row above the finished-task section of a transfer list and offers a bulk
 * clear of those tasks. bindData stores the task list that the clear handlers later read, hides
 * the row when the list is empty and shows the task count. On the download tab it also shows an
 * entry that requests storage permission before opening the local file browser. On the download
 * tab, clearing first goes through a confirmation dialog whose checkbox decides whether local
 * files are deleted; on the upload tab it clears at once and keeps files. Either way the tasks are
 * archived by id, and the list is refreshed through the callback on success.
 */
package com.mivano.databox.transferpage.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.common.util.FileUtil;
import com.mivano.common.util.StringUtil;
import com.mivano.databox.downloadcache.DownloadPathUtil;
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.transferpage.OnRefreshListCallback;
import com.mivano.databox.transferpage.R;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.model.TaskWrapperInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 任务列表成功项标题
public class CompleteTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView completedListTitle;
    public TextView completedFileCount;
    public TextView completedFileAllClear;
    public final TextView checkDownloadedFile;
    public final OnRefreshListCallback mOnRefreshListCallback;
    /**
     * Stays null until the first bindData, and the clear click does nothing while it is null; each
     * later bind replaces it, so a click always acts on the most recently bound list.
     */
    public List<TaskWrapperInfo> mCompletedTasks;
    public boolean isDownloadFragment;

    public CompleteTitleViewHolder(@NonNull View itemView, OnRefreshListCallback refreshListCallback, boolean isDownloadFragment) {
        super(itemView);
        this.completedListTitle = itemView.findViewById(R.id.completed_list_title);
        this.completedFileCount = itemView.findViewById(R.id.completed_file_count);
        this.completedFileAllClear = itemView.findViewById(R.id.completed_all_clear);
        this.checkDownloadedFile = itemView.findViewById(R.id.check_downloaded_file);

        this.isDownloadFragment = isDownloadFragment;
        this.mOnRefreshListCallback = refreshListCallback;
        initListener();
    }

    public void bindData(List<TaskWrapperInfo> completedTasks) {
        mCompletedTasks = completedTasks;
        // An empty list hides the whole header, so a section with zero finished tasks shows no
        // title, count or clear action.
        if (completedTasks.size() == 0) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
            // 设置标题
            completedListTitle.setText(isDownloadFragment ? R.string.download_file_success : R.string.upload_file_success);
            completedFileCount.setText(StringUtil.toString(" ", completedTasks.size()));

            //只有在已下载tab才显示访问已下载文件入口
            checkDownloadedFile.setVisibility(isDownloadFragment ? View.VISIBLE : View.GONE);
            // The click listener is reattached on every non-empty bind, and only the download tab
            // makes the entry visible.
            checkDownloadedFile.setOnClickListener((view) -> {
                PermissionRequestHelper.requestStoragePermission(itemView.getContext(),
                        (requestCode, permissions, grantResult) -> {
                            // Only a granted result opens the browser; a denial is ignored without
                            // any message.
                            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                // The module API may be unavailable, in which case the click has
                                // no effect.
                                if (null != MainModuleApi.getInstance()) {
                                    MainModuleApi.getInstance().launchLocalFileBrowseListActivity(itemView.getContext());
                                }
                            }
                        });
            });
        }
    }

    public final void openDownloadFolder() {
        File file = new File(DownloadPathUtil.getDownloadDir());
        // The picker is only launched when the download directory exists on disk; otherwise a
        // toast reports the missing directory.
        if (file.exists()) {
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            // A fixed document URI passed as the picker's starting location; it is not built from
            // the directory checked above.
            Uri curi = Uri.parse("content://com.android.externalstorage.documents/document/primary:AliYunPan");

            // Filter to only show results that can be "opened", such as
            // a file (as opposed to a list of contacts or timezones)
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, curi);

            // startActivity throws when no installed app handles the intent, so the failure is
            // turned into a toast instead of a crash.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // 没有找到其他能打开的应用
                CustomToast.showToast(R.string.download_file_open_other_app_failed);
            }
        } else {
            CustomToast.showToast(R.string.download_dir_not_exists);
        }
    }

    public final void initListener() {
        // Registered once from the constructor, so the handler must read mCompletedTasks at click
        // time rather than capture a list.
        this.completedFileAllClear.setOnClickListener((view) -> {
            if (mCompletedTasks != null) {
                if (isDownloadFragment) {
                    showClearLocalFileDialog(view.getContext());
                } else {
                    clearTask(false);
                }
            }
        });
    }

    public final void showClearLocalFileDialog(Context context) {
        // The dialog needs an Activity for its inflater; with any other context the click does
        // nothing and no task is cleared.
        if (context instanceof Activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.clear_download_task, null);
            TextView title = view.findViewById(R.id.title);
            TextView message = view.findViewById(R.id.message);
            CheckBox checkBox = view.findViewById(R.id.select);
            title.setText(R.string.clear_download_title);
            message.setText(R.string.clear_download_confirm_message);

            builder.setView(view).setPositiveButton(R.string.clear_download_positive_text, (dialog, which) -> {
                // The checkbox is read when the positive button is pressed, so the user's last
                // choice decides whether files are deleted.
                clearTask(checkBox.isChecked());
            }).setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                dialog.dismiss();
            }).show();
        }
    }

    public final void clearTask(boolean isDeleteFile) {
        // Ids and paths are collected in the same order from one pass over the bound tasks.
        List<String> listIds = new ArrayList<>();
        List<String> listPaths = new ArrayList<>();
        for (TaskWrapperInfo info : mCompletedTasks) {
            listIds.add(info.getTaskInfo().getTaskId());
            listPaths.add(info.getTaskInfo().getFilePath());
        }
        // Deletion is started on its own thread before archiving, and archiving does not wait for
        // it to finish.
        if (isDeleteFile) {
            deleteLocalFile(listPaths);
        }
        TaskManager.INSTANCE.batchArchiveTasksByTaskIds(listIds, new TaskCommonListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The tab flag tells the callback which list to reload; on failure nothing is
                // refreshed.
                mOnRefreshListCallback.refreshProgressInfo(isDownloadFragment);
            }

            @Override
            public void onFail(String errorCode, String message) {

            }
        });
    }

    public final void deleteLocalFile(List<String> pathList) {
        // File deletion runs off the main thread, one new thread per call, and reports no result.
        new Thread(() -> {
            for (String path : pathList) {
                FileUtil.deleteFile(path);
            }
        }).start();
    }
}
