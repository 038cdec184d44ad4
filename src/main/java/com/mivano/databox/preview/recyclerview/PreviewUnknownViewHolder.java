/*
 * Binds the fallback preview page for a file: icon, formatted size, tip text, and the controls to
 * download it, open it in another app, or pause and resume a running download. convert picks the
 * tips from the file source and type. For files that may need downloading it reads any existing
 * download task once and keeps one SingleTaskListener per item view. That listener is stored in
 * view tags and unregistered in onViewRecycled. The show* methods switch between three layouts:
 * local-file info, normal info with either the download or the open button, and download progress.
 */
package com.mivano.databox.preview.recyclerview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.common.util.rx.Subscriber;
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector;
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl;
import com.mivano.databox.filecore.FileSource;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.spm.FileSpmHelperKt;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.preview.PreviewFileConfig;
import com.mivano.databox.preview.R;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class PreviewUnknownViewHolder extends BasePreviewViewHolder {
    public PreviewUnknownViewHolder(PreviewAdapter.PreviewAdapterCallback callback) {
        super(callback);
    }

    /**
     * Created lazily on the first open-with-other-app click once an activity and MainModuleApi are
     * available, then reused for later clicks on this holder.
     */
    public FileDownActionControl mFileDownActionControl;

    @Override
    public void convert(@NonNull BaseViewHolder helper, final PreviewItemObject item, @NonNull PreviewAdapter adapter, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super.convert(helper, item, adapter, onItemClickListener);
        // A null item is flagged through DebugUtil and ExceptionUtil and the bind stops before any
        // view is touched.
        if (item == null){
            DebugUtil.throwWhenDebug("preview bind view with error type object");
            ExceptionUtil.report("preview bind view with error type object");
            return ;
        }
        final FileObject fileObject = item.getFileObject();

        // A file browsed from local storage whose data is local only gets the open-with-other-app
        // layout and no download handling.
        if (mCallback.getFileSource() == FileSource.LOCAL_FILE && fileObject.dataFromLocal()) {
            showLocalFileInfo(helper);
            showOpenByExternalAppIcon(helper,false);
        } else {
            // Videos get the video title, and the subtitle varies by whether the data is from the
            // cloud. A video not from the cloud is shown as already available, so only the open
            // button appears. Non-video files keep the layout's tips unless checkSize replaces the
            // title.
            if (fileObject.getFileTypeValue() == FileTypeEnum.VIDEO.getValue()){
                helper.setText(R.id.tv_tips_title,R.string.preview_file_type_video_tips_title);
                if(!fileObject.dataFromCloud()){
                    showNormalInfo(helper,true);
                    helper.setText(R.id.tv_tips_sub_title,R.string.preview_file_type_audio_no_cache_tips_sub_title_local);
                }else {
                    helper.setText(R.id.tv_tips_sub_title,R.string.preview_file_type_audio_no_cache_tips_sub_title);
                }
            }else{
                checkSize(helper,item);
            }
        }

        // The download or open action area is shown only when the adapter config enables it.
        helper.getView(R.id.layout_action).setVisibility(adapter.getConfig().getEnableDownloadAction() ? View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileObject.getSize()));
        helper.setImageResource(R.id.image_view, fileObject.getIconResId());
        // Registers the three clickable children handled in onItemChildClicked.
        helper.addOnClickListener(R.id.ll_button, R.id.ll_button_2, R.id.unknown_file_downloading_pause);

        //本地文件不需要设置下载相关的监听
        if(mCallback.getFileSource() != FileSource.LOCAL_FILE || item.getFileObject().dataFromCloud()) {
            // The resume call renders the state as of now. setTaskListeners then keeps the view in
            // step with later task events.
            setResumeTaskListener(helper, item, fileObject);
            setTaskListeners(helper, item);
        }
    }

    public final void setResumeTaskListener(@NonNull BaseViewHolder helper, final PreviewItemObject item, FileObject fileObject) {
        // Asynchronous lookup of a task for this file id. A null result means no task exists.
        TaskManager.INSTANCE.getDownloadInfoByFileId(fileObject.getFileId(),
                new TaskManager.TaskInfoListener<TaskInfo>() {
                    @Override
                    public void onSuccess(TaskInfo taskInfo) {
                        if (taskInfo!=null){
                            switch (taskInfo.getTaskState()){
                                case PAUSED:
                                    ProgressBar progressBar = helper.getView(R.id.unknown_file_downloading_progress);
                                    // The long product is computed before the cast. For example,
                                    // 25 MB completed of 100 MB gives 25. A file size of 0 divides
                                    // by 1 instead of zero, giving 0 when nothing is completed.
                                    progressBar.setProgress((int) (taskInfo.getCompletedSize()*100l / Math.max(1L, taskInfo.getFileSize())));
                                    helper.setText(R.id.tv_file_downloaded_size, StringUtils.getAppendString(SizeUtil.getFormatSize(taskInfo.getCompletedSize()), "/", SizeUtil.getFormatSize(taskInfo.getFileSize())));
                                    showDownloadingInfo(helper,false);
                                    break;
                                case RUNNING:
                                    showDownloadingInfo(helper,true);
                                    break;
                                case COMPLETED:
                                // COMPLETED and any other state fall through to a disk check
                                // rather than trusting the task record.
                                default:
                                    renderSettledDownloadState(item,helper);
                                    break;
                            }
                        }else{
                            renderSettledDownloadState(item,helper);
                        }
                    }

                    // On failure nothing is re-rendered, so the view keeps the state set by
                    // convert.
                    @Override
                    public void onFail(@NotNull String errorCode, @NotNull String errorMsg) {

                    }
                });
    }

    public final void renderSettledDownloadState(PreviewItemObject item, @NonNull BaseViewHolder helper) {
        FileObject fileObject = item.getFileObject();
        // The check result is observed on the main thread because it changes views. True shows the
        // open button and false shows the download button.
        ADriveDownloadInspector.INSTANCE.checkIfDownloaded(fileObject, true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(isDownloaded -> {
                    showNormalInfo(helper, isDownloaded);
                })
                .subscribe(Subscriber.create());
    }

    public void checkSize(@NonNull BaseViewHolder helper, PreviewItemObject item) {
        // The archive check comes first, so an archive over the uncompress limit gets the
        // archive-specific message even if it is also a big file. Both branches hide the subtitle.
        // A file matching neither branch keeps its existing tips.
        if (FileObjectExKt.canUncompress(item.getFileObject()) && item.getFileObject().getSize() > PreviewFileConfig.getUncompressMaxSize()) {
            helper.setVisible(R.id.tv_tips_sub_title, false);
            helper.setText(R.id.tv_tips_title, R.string.preview_file_type_compress_too_big);
        } else if (SizeUtil.isBigFile(item.getFileObject().getSize())) {
            helper.setVisible(R.id.tv_tips_sub_title, false);
            helper.setText(R.id.tv_tips_title, R.string.preview_file_too_big);
        }
    }

    @Override
    public void onItemChildClicked(@NonNull PreviewItemObject item, View view, final int position) {
        super.onItemChildClicked(item, view, position);
        // With no clicked view there is no id to dispatch on.
        if (view == null) {
            return;
        }
        FileObject fileObject = item.getFileObject();
        if (view.getId() == R.id.ll_button) {
            // A result of 0 is treated as granted. Otherwise nothing happens. Once started, the
            // download's progress reaches the view through the listener from setTaskListeners.
            PermissionRequestHelper.requestStoragePermission(mCallback.getFragment().getContext(), (requestCode, permissions, results) -> {
                if (results == 0) {
                    SpmUtil.click("Button-download_to_view", FileSpmHelperKt.buildExtras(fileObject));
                    TaskManager.INSTANCE.downloadWithDefaultToast(fileObject, false, Collections.emptyMap(), null);
                }
            });
        } else if (view.getId() == R.id.ll_button_2) {
            SpmUtil.click("Button-open_with_other_app", FileSpmHelperKt.buildExtras(fileObject));
            // Both creating the action control and opening the file need a live activity, so a
            // missing fragment or a detached one ends the click here.
            FragmentActivity mActivity = mCallback.getFragment() != null ? mCallback.getFragment().getActivity() : null;
            if(mActivity==null){
                return;
            }
            // Created only once per holder. If MainModuleApi is unavailable, no control is created
            // and the open call below is skipped as well.
            if (mFileDownActionControl == null && MainModuleApi.getInstance() != null) {
                mFileDownActionControl = MainModuleApi.getInstance().createFileDownActionControl(mActivity, null);
            }
            if (MainModuleApi.getInstance() != null) {
                MainModuleApi.getInstance().openByExternalAppWithBindDocument(fileObject, mActivity, mFileDownActionControl,()->null);
            }
        } else if(view.getId() == R.id.unknown_file_downloading_pause) {
            DtIconFontTextView pauseView = (DtIconFontTextView) view.findViewById(R.id.unknown_file_pause_icon);
            // The icon's current text records the download state. A pause glyph means the download
            // is running, so tapping pauses it and shows the play glyph. Any other text resumes
            // the download and shows the pause glyph. This works because showDownloadingInfo and
            // this toggle set the glyph together.
            if (pauseView.getText().toString().equals(ContextUtils.getString(R.string.PauseFill))) {
                pauseView.setText(R.string.PlayFill);
                TaskManager.INSTANCE.pauseDownloading(item.getFileObject().getFileId());
            } else {
                pauseView.setText(R.string.PauseFill);
                TaskManager.INSTANCE.resumeDownloading(item.getFileObject().getFileId());
            }
        }
    }

    private void setTaskListeners(@NonNull BaseViewHolder helper, PreviewItemObject item) {
        final ProgressBar progressBar = helper.getView(R.id.unknown_file_downloading_progress);
        final TextView downloadedSize = helper.getView(R.id.tv_file_downloaded_size);
        final TextView downloadSpeed = helper.getView(R.id.unknown_file_downloading_speed);

        // The tags hold the file and listener already registered for this item view. A new
        // listener is registered only when neither tag is present, so rebinding a view that was
        // not recycled does not add a second listener. onViewRecycled clears both tags.
        FileObject file = (FileObject) helper.itemView.getTag(R.id.tag_file_item);
        SingleTaskListener listener = (SingleTaskListener) helper.itemView.getTag(R.id.tag_task_listener);
        if(file==null && listener==null) {
            listener = new SingleTaskListener() {
                @Override
                public void onStateChanged(@NonNull TaskInfo taskInfo, TaskStateEnum taskStateEnum, String oldState, String triggerReason) {
                    // RUNNING and PAUSED show the progress layout with the matching glyph.
                    // COMPLETED switches to normal info with the open button. FAILED only shows a
                    // toast and leaves the layout unchanged.
                    if (taskStateEnum.equals(TaskStateEnum.RUNNING)) {
                        showDownloadingInfo(helper, true);
                    } else if (taskStateEnum.equals(TaskStateEnum.PAUSED)) {
                        showDownloadingInfo(helper, false);
                    } else if (taskStateEnum.equals(TaskStateEnum.COMPLETED)) {
                        showNormalInfo(helper, true);
                    } else if (taskStateEnum.equals(TaskStateEnum.FAILED)) {
                        CustomToast.showToast(R.string.file_download_state_fail);
                    }
                }

                @Override
                public void onProgressChanged(@NonNull TaskInfo taskInfo, long transferred, long total, int percent) {
                    // The task reports the percent directly, unlike the computed value used when
                    // resuming.
                    progressBar.setProgress(percent);
                    downloadedSize.setText(StringUtils.getAppendString(SizeUtil.getFormatSize(transferred), "/", SizeUtil.getFormatSize(total)));
                }

                @Override
                public void onSpeedChanged(@NonNull TaskInfo taskInfo, long speed) {
                    // The speed is shown as a formatted size with a leading space and "/s"
                    // appended.
                    downloadSpeed.setText(StringUtils.getAppendString(" " + SizeUtil.getFormatSize(speed), "/s"));
                }
            };
            // Registered under the file id. The file and listener are tagged so that
            // onViewRecycled can remove exactly this listener.
            TaskManager.INSTANCE.addDownloadListener(item.getFileObject().getFileId(), listener);
            helper.itemView.setTag(R.id.tag_file_item, item.getFileObject());
            helper.itemView.setTag(R.id.tag_task_listener, listener);
        }
    }

    /**
     * The local layout hides the download button, progress area and pause control, and shows the
     * open button and info. It also changes the subtitle to prompt opening with other apps.
     */
    public final void showLocalFileInfo(@NonNull BaseViewHolder helper) {
        helper.setGone(R.id.ll_button, false);
        helper.setVisible(R.id.ll_button_2, true);
        helper.setVisible(R.id.unknown_file_normal_info, true);
        helper.setGone(R.id.ll_file_download_info, false);
        helper.setGone(R.id.unknown_file_downloading_pause, false);
        helper.setText(R.id.tv_tips_sub_title,R.string.preview_file_action_open_by_other_apps);
    }

    /**
     * Exactly one of the two buttons is visible: open when the file is downloaded, download
     * otherwise. The progress area and pause control are hidden in both cases.
     */
    public final void showNormalInfo(@NonNull BaseViewHolder helper, boolean isDownloaded) {
        if (isDownloaded) {
            helper.setGone(R.id.ll_button, false);
            helper.setVisible(R.id.ll_button_2, true);
        } else {
            helper.setGone(R.id.ll_button_2, false);
            helper.setVisible(R.id.ll_button, true);
        }
        helper.setVisible(R.id.unknown_file_normal_info, true);
        helper.setGone(R.id.ll_file_download_info, false);
        helper.setGone(R.id.unknown_file_downloading_pause, false);
    }

    /**
     * The pause glyph means tapping will pause, and the play glyph means tapping will resume. Both
     * buttons and the normal info give way to the progress area.
     */
    private void showDownloadingInfo(@NonNull BaseViewHolder helper, boolean isRunning) {
        if(isRunning) {
            helper.setText(R.id.unknown_file_pause_icon, R.string.PauseFill);
        } else {
            helper.setText(R.id.unknown_file_pause_icon, R.string.PlayFill);
        }
        helper.setGone(R.id.ll_button, false);
        helper.setGone(R.id.ll_button_2, false);
        helper.setGone(R.id.unknown_file_normal_info, false);
        helper.setVisible(R.id.ll_file_download_info, true);
        helper.setVisible(R.id.unknown_file_downloading_pause, true);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Only the file tag is checked. Both tags are cleared, so the next bind of this view
        // registers a fresh listener for its new item.
        final FileObject fileObj = (FileObject) holder.itemView.getTag(R.id.tag_file_item);
        SingleTaskListener listener = (SingleTaskListener) holder.itemView.getTag(R.id.tag_task_listener);
        if (fileObj != null) {
            TaskManager.INSTANCE.removeDownloadListener(fileObj.getFileId(), listener);
            holder.itemView.setTag(R.id.tag_file_item, null);
            holder.itemView.setTag(R.id.tag_task_listener, null);
        }
    }
}
