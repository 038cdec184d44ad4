/*
 * Shows a bottom sheet of actions and details for one file, building either an appeal-only view
 * for frozen files or an operation view plus a hidden detail view, both registered in
 * BaseBottomSheetDialog under tag keys. onCreateDialog runs setupNormalView, which must call
 * initViews before bindClickListeners and bindFileInfo because those read the view fields it
 * fills. Actions needing storage or album access go through PermissionRequester and resume in
 * onResult by request code. Downloads run through downloadFile, which registers a
 * DownloadTaskListener; that listener and its query callbacks share the taskInfo field with
 * updateFileActions and the success callbacks of saveToAlbum and openWithExternalApp.
 */
package com.mivano.databox.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.biz.discovery.faces.FacesImageListActivity;
import com.mivano.databox.biz.document.folder.BottomFolderRenameDialog;
import com.mivano.databox.biz.preview.PreviewBottomSheetDialogObject;
import com.mivano.databox.biz.preview.PreviewCompressActivity;
import com.mivano.databox.biz.preview.label.EditLabelActivity;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.biz.share.launch.ShareLaunchBottomSheetFragment;
import com.mivano.databox.biz.share.launch.ShareLaunchManager;
import com.mivano.databox.flutter.biz.dialogcontainer.FileBottomSheetActivity;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FacesModel;
import com.mivano.databox.idl.model.GetFileResponse;
import com.mivano.databox.idl.model.ImageFaceGroupsRequest;
import com.mivano.databox.idl.model.ImageFaceGroupsResponse;
import com.mivano.databox.idl.model.ImageFacesItem;
import com.mivano.databox.idl.model.UncompressModelKt;
import com.mivano.databox.idl.model.UpdateFileRequest;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.permission.PermissionDialogFragment;
import com.mivano.databox.spm.SpmEntity;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.AlbumBackupManager;
import unnamed.AlbumItem;
import unnamed.AlbumItemConverter;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsUtil;
import unnamed.AlbumDataSourceManager;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.DeviceUtils;
import unnamed.DriveManager;
import unnamed.ErrorLogger;
import unnamed.EventBus;
import unnamed.EventDataFactory;
import unnamed.ExternalFileOpener;
import unnamed.FileActionDispatcher;
import unnamed.FileData;
import unnamed.FileObjectUtils;
import unnamed.LabelManager;
import unnamed.ListUtil;
import unnamed.LocalFileOpener;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.PreviewData;
import unnamed.PreviewViewFactory;
import unnamed.ProgressFormatter;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import unnamed.SchedulerProvider;
import unnamed.SizeFormatter;
import unnamed.TaskOperationCallback;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtil;
import unnamed.TransferManager;
import unnamed.TransferTask;
import unnamed.VideoHideManager;

/**
 * Receives permission results through onResult, keyed by the REQUEST_ codes below; the label
 * editor's result arrives separately in onActivityResult.
 */
public class FileBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements PermissionDialogFragment.PermissionResultListener {

    /**
     * The same two strings are the trace sources that onUnzipClick compares against.
     */
    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_FILE_DETAILS = "file_details";

    /**
     * Tags under which the operation and detail views are added to the dialog;
     * setTaggedViewVisibility and removeTaggedView find the views by these keys.
     */
    private static final String OPERATION_VIEW_KEY = "operationView";
    private static final String DETAIL_VIEW_KEY = "detailView";

    /**
     * Each code picks what onResult runs once permission is granted: the FileActionDispatcher
     * download, saveToAlbum, or openWithExternalApp.
     */
    private static final int REQUEST_DOWNLOAD_TO_VIEW = 301;
    private static final int REQUEST_SAVE_TO_ALBUM = 302;
    private static final int REQUEST_OPEN_EXTERNAL = 303;

    /**
     * Set by withTraceSource; onUnzipClick sends its analytics event only when this is "file" or
     * "file_details", so null sends none.
     */
    @TraceSource
    @Nullable
    private String traceSource;

    public @interface TraceSource {}

    /**
     * Passed to EditLabelActivity and matched again in onActivityResult to apply the edited
     * labels.
     */
    private static final int REQUEST_EDIT_LABEL = 1001;

    /**
     * May be null; every use below checks it first.
     */
    private final FileOperationListener listener;
    /**
     * Null when built with the no-argument constructor; bindClickListeners then returns early, so
     * the click handlers that read it without a check are never attached.
     */
    @Nullable
    private final FileData fileModel;
    /**
     * Created in onCreateDialog and null before it, or for good when no activity was attached
     * there; showDetailsView checks for null, while toggleDetailPanel and the AUDIO_PLAYER branch
     * are reached only after it is set.
     */
    private BaseBottomSheetDialog bottomSheetDialog;
    /**
     * Decides in bindFileInfo whether the select-file row is shown.
     */
    private boolean showOperationView;

    /**
     * Passed to each detail view built by PreviewViewFactory; handles taps on a face avatar and on
     * the label editor.
     */
    public PreviewViewFactory.Callback facesCallback = new PreviewViewFactory.Callback() {
        @Override
        public void onFaceAvatarClick(FacesModel model) {
            Context context = getContext();
            // A null context means the fragment is not attached, so nothing is launched.
            if (context == null) {
                return;
            }
            // Asks for the album drive's face groups, at most 100 of them, to find the full entry
            // for the tapped face.
            ImageFaceGroupsRequest request = new ImageFaceGroupsRequest();
            request.driveId = AlbumBackupManager
                    .getInstance()
                    .getAlbumDriveId();
            request.limit = 100;
            ApiClient.getInstance().listImageFaceGroups(request, new AbstractApiEventListener<ImageFaceGroupsResponse>() {
                @Override
                public void onDataReceived(ImageFaceGroupsResponse imageFaceGroupsResponse) {
                    // A group not among the returned items falls back to an item built from the
                    // model's group id and thumbnail, so the list screen still opens.
                    ImageFacesItem faceItem = ListUtil.find(
                            imageFaceGroupsResponse.items,
                            item -> item.groupId.equals(model.getFaceGroupId()));
                    if (faceItem == null) {
                        faceItem = new ImageFacesItem();
                        faceItem.groupId = model.getFaceGroupId();
                        faceItem.groupCoverUrl = model.getFaceThumbnail();
                    }
                    FacesImageListActivity.launch(getContext(), faceItem);
                }

                @Override
                public void onException(String code, String errMessage) {
                    Logger.error("FileBottomSheetDialogFragment", "onClickAvatar", code, errMessage);
                    // On a failed request the list still opens, with the same minimal item as the
                    // not-found case.
                    ImageFacesItem faceItem = new ImageFacesItem();
                    faceItem.groupId = model.getFaceGroupId();
                    faceItem.groupCoverUrl = model.getFaceThumbnail();
                    FacesImageListActivity.launch(getContext(), faceItem);
                }
            });
        }

        @Override
        public void onEditLabelClick() {
            // The result comes back through onActivityResult with REQUEST_EDIT_LABEL.
            EditLabelActivity.start(FileBottomSheetDialogFragment.this, fileModel.getFileObject(), REQUEST_EDIT_LABEL);
        }
    };

    /**
     * The view fields below are filled by initViews; for a frozen file only the appeal view is
     * inflated, so they stay null.
     */
    private View fileOperationLayout;
    private View actionLayout;
    private View downloadLayout;
    private TextView downloadIcon;
    private TextView downloadText;
    private View renameLayout;
    private View downloadToLocalLayout;
    private TextView downloadToLocalText;
    private TextView downloadToLocalIcon;
    private View detailLayout;
    private View deleteLayout;
    private View selectFileLayout;
    private View moveLayout;
    private TextView fileNameText;
    private View onlineUncompressLayout;
    private TextView fileSizeDateText;
    private View saveToAlbumLayout;
    private ImageView thumbnailView;
    private View downloadedIcon;
    private View starLayout;
    private TextView starText;
    private DtIconFontTextView starIcon;
    private View shareLayout;
    /**
     * Download task of this file: updateFileActions fills it from a query (null when none exists),
     * FetchTaskInfoCallback replaces it after a download completes, and downloadFile reads its
     * state to choose between reporting success and starting a download.
     */
    @Nullable
    private TransferTask taskInfo;
    private View detailDivider1;
    private View detailDivider2;

    private View openExternalLayout;
    // 相册新增信息
    private View albumOperationLayout;
    private View notBackedUpIcon;
    private View albumDetailAction;
    private View albumDeleteAction;
    private View albumSaveToAlbumAction;
    private View albumBackupAction;
    private View albumOpenOtherAction;

    /**
     * When set, toggleDetailPanel notifies it and dismisses the sheet instead of showing the
     * detail view.
     */
    public DetailPanelListener detailPanelListener;

    private View hideVideoLayout;
    private TextView hideVideoText;

    /**
     * Overwritten by every constructor; picks the operation layout in bindFileInfo and the vault
     * restrictions in bindClickListeners.
     */
    private FileSource fileSource = FileSource.FILE_LIST;

    /**
     * The framework re-creates fragments through a public no-argument constructor; that path
     * leaves listener and fileModel null, so the guarded methods do nothing.
     */
    public FileBottomSheetDialogFragment() {
        this(null, null);
    }

    /**
     * Shows the select-file row; the chain then adds FILE_LIST as the source.
     */
    public FileBottomSheetDialogFragment(@Nullable FileOperationListener listener, @Nullable FileData fileModel) {
        this(listener, fileModel, true);
    }

    public FileBottomSheetDialogFragment(@Nullable FileOperationListener listener, @Nullable FileData fileModel, boolean showOperationView) {
        this(listener, fileModel, showOperationView, FileSource.FILE_LIST);
    }

    public FileBottomSheetDialogFragment(@Nullable FileOperationListener listener, @Nullable FileData fileModel, boolean showOperationView, FileSource fileSource) {
        this.listener = listener;
        this.fileModel = fileModel;
        this.showOperationView = showOperationView;
        this.fileSource = fileSource;
    }

    // Accessors used by the download listener classes of this package
    public static TransferTask getTaskInfo(FileBottomSheetDialogFragment fragment) {
        return fragment.taskInfo;
    }

    /**
     * Returns the task it stores so a caller can use it inline.
     */
    public static TransferTask setTaskInfo(FileBottomSheetDialogFragment fragment, TransferTask task) {
        fragment.taskInfo = task;
        return task;
    }

    public static FileData getFileModel(FileBottomSheetDialogFragment fragment) {
        return fragment.fileModel;
    }

    /**
     * The path argument only reaches callback.onSuccess; callers pass a task id or null, and the
     * callbacks in this class ignore the value.
     */
    public static void notifyDownloadSucceeded(FileBottomSheetDialogFragment fragment, String path, String successTip, TaskOperationCallback<String> callback) {
        fragment.onDownloadSucceeded(path, successTip, callback);
    }

    public static void notifyDownloadFailed(FileBottomSheetDialogFragment fragment, String err, String msg, String failTip, TaskOperationCallback<String> callback) {
        fragment.onDownloadFailed(err, msg, failTip, callback);
    }

    /**
     * Album files get their own page name and track id; trackClick sends both with each click
     * event.
     */
    @Override
    public String getPageName() {
        if (FileObjectUtils.isAlbumFile(fileModel.getFileObject())) {
            return "Page_albumfile_detail";
        }
        return "Page_file_detail";
    }

    @Override
    public String getPageTrackId() {
        if (FileObjectUtils.isAlbumFile(fileModel.getFileObject())) {
            return "smartdrive.b27031777";
        }
        return "smartdrive.b94129020";
    }

    @Override
    public void onResult(int requestCode, String[] permissions, int grantResults) {
        // A single grant result; a denial falls through and nothing happens.
        if (grantResults == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_DOWNLOAD_TO_VIEW) {
                if (getActivity() != null && fileModel != null) {
                    // Dismisses first, then hands a one-file list to FileActionDispatcher on the
                    // main scheduler instead of downloadFile, so no DownloadTaskListener is
                    // registered on this path.
                    dismiss();
                    // 走FileAction的下载
                    FileActionDispatcher.download(getActivity(), Collections.singletonList(fileModel))
                            .execute(SchedulerProvider.main());
                } else {
                    // With no tip and no callback this failure report shows and calls nothing.
                    onDownloadFailed("", "onFail for null fileObject", null, null);
                }
            } else if (requestCode == REQUEST_SAVE_TO_ALBUM) {
                saveToAlbum();
            } else if (requestCode == REQUEST_OPEN_EXTERNAL) {
                openWithExternalApp();
            }
        }
    }

    /**
     * The only action of the frozen view; dismissAllowingStateLoss closes the sheet even after the
     * host's state has been saved.
     */
    private void onAppealClick(View view) {
        openFileLocally();
        dismissAllowingStateLoss();
    }

    /**
     * Both download rows use the same request code, so both end in the FileActionDispatcher
     * download in onResult.
     */
    private void onDownloadClick(View view) {
        trackClick("Button-download_to_view");
        PermissionRequester.requestStorage(this, REQUEST_DOWNLOAD_TO_VIEW);
    }

    private void onRenameClick(View view) {
        renameFile();
    }

    private void onDownloadToViewClick(View view) {
        trackClick("Button-download_to_view");
        PermissionRequester.requestStorage(this, REQUEST_DOWNLOAD_TO_VIEW);
    }

    private void onDetailClick(View view) {
        trackClick("Button-more_info_detail");
        toggleDetailPanel();
    }

    /**
     * The sheet closes even when no listener receives the selection.
     */
    private void onSelectFileClick(View view) {
        if (null != listener) {
            listener.selectFile(fileModel);
        }
        dismiss();
    }

    private void onMoveClick(View view) {
        moveFile();
    }

    private void onDeleteClick(View view) {
        trackClick("Button-more_delete");
        deleteFile();
    }

    /**
     * Same event name and deleteFile path as the file-list delete row.
     */
    private void onAlbumDeleteClick(View view) {
        trackClick("Button-more_delete");
        deleteFile();
    }

    // 备份照片到网盘
    private void backupImageToAlbum() {
        if (fileModel == null) {
            return;
        }
        FileObject fileObject = fileModel.getFileObject();
        AlbumItem localAlbumItem = null;
        if (fileObject instanceof ImageFileObject){
            ImageFileObject imageFileObject = (ImageFileObject) fileObject;
            localAlbumItem = AlbumItemConverter.fromImage(imageFileObject);
        }else if (fileObject instanceof VideoFileObject){
            VideoFileObject videoFileObject = (VideoFileObject) fileObject;
            localAlbumItem = AlbumItemConverter.fromVideo(videoFileObject);
        }

        if (localAlbumItem == null || localAlbumItem.getLocalId() == null) {
            return;
        }
        // A single-item batch, so the toast's count argument is 1 to match.
        AlbumBackupManager.getInstance().addBackupTasks(Collections.singletonList(localAlbumItem), null);
        ToastUtil.show(getResources().getString(R.string.album_add_backup_images_tasks_tips, 1));
        dismiss();
    }

    private void onAlbumBackupClick(View view) {
        trackClick("Button-album_detail_backup");
        backupImageToAlbum();
    }

    private void onOpenClick(View view) {
        openFile();
    }

    /**
     * Inflates only the appeal layout and never calls initViews, so every other view field stays
     * null for frozen files.
     */
    private void setupFrozenView(BaseBottomSheetDialog dialog) {
        View topView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_file_appeal, null);
        View appealFile = topView.findViewById(R.id.menu_appeal);
        if (appealFile != null) {
            appealFile.setOnClickListener(this::onAppealClick);
        }
        dialog.addTaggedView(OPERATION_VIEW_KEY, topView, null);
    }

    private void setupNormalView(BaseBottomSheetDialog dialog) {
        View topView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_file, null);

        // Without a file neither tagged view is added, yet the inflated layout still goes through
        // initViews; both bind calls then return early.
        if (fileModel != null) {
            PreviewBottomSheetDialogObject previewDialogObject = PreviewBottomSheetDialogObject
                    .fromFileObject(fileModel.getFileObject());
            View detailView = PreviewViewFactory.createDetailView(getContext(),
                    previewDialogObject, facesCallback, false);

            // The operation view goes first and the detail view is added hidden, so
            // toggleDetailPanel or the AUDIO_PLAYER branch can swap them by tag.
            dialog.addTaggedView(OPERATION_VIEW_KEY, topView, null);
            detailView.setVisibility(View.GONE);
            dialog.addTaggedView(DETAIL_VIEW_KEY, detailView, null);
        }

        // Order matters: both bind methods read the view fields that initViews fills.
        initViews(topView);
        bindClickListeners();
        bindFileInfo();
    }

    /**
     * Needs storage permission already granted and returns silently without it; it does not
     * request it. The path starts as the file object's own; for cloud data it becomes the local
     * album copy's path if one is found, else the downloaded copy under PathUtils.getDownloadPath
     * when that file exists.
     */
    public void openFile() {
        if (fileModel == null || getActivity() == null) {
            return;
        }
        if (!PermissionUtils.hasPermissions(getActivity(), PermissionConstants.PermissionGroup.STORAGE)) {
            return;
        }

        try {
            String path = fileModel.getFileObject().getFilePath();
            if (fileModel.getFileObject().dataFromCloud()) {
                // Cloud data hides the backup controls, as in updateAlbumActions.
                notBackedUpIcon.setVisibility(View.GONE);
                albumBackupAction.setVisibility(View.GONE);
                AlbumItem item = AlbumDataSourceManager.getInstance().findLocalItem(FileObjectUtils.getAlbumKey(fileModel.getFileObject()), FileObjectUtils.getAlbumSubKey(fileModel.getFileObject()));
                if (item != null) {
                    path = item.getFilePath();
                } else {
                    String downloadSaveLocalPath = PathUtils.getDownloadPath(fileModel.getFileObject().getName());
                    if (new File(downloadSaveLocalPath).exists()) {
                        path = downloadSaveLocalPath;
                    } else {
                        ToastUtil.showRes(R.string.yp_please_save_locally);
                    }
                }
            }
            // A null path opens nothing and keeps the sheet open; the sheet is dismissed only
            // after the opener returns without throwing.
            if (path != null) {
                ExternalFileOpener.open(getActivity(), fileModel.getFileObject().getName(), path, fileModel.getFileObject().getContentType());
                dismiss();
            }
        } catch (Exception exception) {
            // Any exception from resolving or opening becomes the unrecognized-type toast, and the
            // sheet stays open.
            ToastUtil.showRes(R.string.yp_unrecognized_file_type);
        }
    }

    private void openFileLocally() {
        if (fileModel == null) {
            return;
        }
        try {
            // requireContext throws IllegalStateException when the fragment is detached; that
            // exception, from it or the opener, is reported rather than rethrown.
            LocalFileOpener.open(fileModel.getFileObject(), requireContext());
        } catch (IllegalStateException illegalStateException) {
            ErrorLogger.report(illegalStateException);
        }
    }

    private void onDownloadSucceeded(String path, String successTip, TaskOperationCallback<String> callback) {
        // Empty or null tips are skipped and the callback is optional; path goes to the callback
        // unchanged.
        if (!TextUtils.isEmpty(successTip)) {
            ToastUtil.show(successTip);
        }
        if (callback != null) {
            callback.onSuccess(path);
        }
    }

    private void onDownloadFailed(String err, String msg, String failTip, TaskOperationCallback<String> callback) {
        // Mirrors onDownloadSucceeded, forwarding err and msg to callback.onFail.
        if (!TextUtils.isEmpty(failTip)) {
            ToastUtil.show(failTip);
        }
        if (callback != null) {
            callback.onFail(err, msg);
        }
    }

    private void renameFile() {
        FragmentActivity activity = getActivity();
        if (activity != null && fileModel != null) {
            // Inside FileBottomSheetActivity rename goes through Navigator; any other host gets a
            // rename dialog tagged with the file id.
            if (activity instanceof FileBottomSheetActivity) {
                Navigator.openRename(activity, fileModel.getFileObject());
            } else {
                BottomFolderRenameDialog dialog = new BottomFolderRenameDialog(fileModel.getFileObject());
                dialog.show(activity.getSupportFragmentManager(), fileModel.getFileId());
            }
            dismiss();
        }
    }

    /**
     * Decides from taskInfo's state: COMPLETED reports success at once with the task id and posts
     * the completed state; no task or a null state counts as FAILED and starts a download; any
     * other state only registers the listener and waits for its events. Past the null-file check
     * the sheet is dismissed in every case.
     */
    private void downloadFile(@NotNull TaskOperationCallback<String> callback, String startTip, String failTip, @Nullable String successTip) {
        if (fileModel == null) {
            onDownloadFailed("", "onFail for null fileObject", null, callback);
            return;
        }
        // Example: taskInfo is null, so status becomes FAILED; on Wi-Fi or for a file that is not
        // large, the start tip shows and startDownload runs right away.
        TaskStateEnum status = taskInfo != null ? taskInfo.getState() : null;
        if (status == null) {
            status = TaskStateEnum.FAILED;
        }
        boolean hasCompleted = status == TaskStateEnum.COMPLETED;
        if (hasCompleted) {
            onDownloadSucceeded(taskInfo.getTaskId(), successTip, callback);
            EventBus.getInstance().post("file_model_changed",
                    EventDataFactory.ofDownloadState(fileModel.getFileId(), ProgressFormatter.completed()));
        } else {
            // Registered before any start so the listener is in place for the task's first events;
            // it keeps the tips and callback for the final report.
            DownloadTaskListener listener = new DownloadTaskListener(this, successTip, callback, failTip);
            TransferManager.getInstance().addTaskListener(fileModel.getFileId(), listener);

            if (status == TaskStateEnum.FAILED) {
                Context context = getContext();
                // Off Wi-Fi, a file SizeFormatter counts as large needs confirmation and starts
                // only from the positive button, while the listener stays registered either way;
                // with no context the check is skipped and the download starts directly.
                if (context != null && !DeviceUtils.isWifi() && SizeFormatter.isLargeFile(fileModel.getFileObject().getSize())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setTitle(R.string.network_non_wifi_alert_title)
                            .setMessage(R.string.network_non_wifi_alert_tips_download)
                            .setPositiveButton(R.string.network_non_wifi_alert_positive_action_download,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!TextUtils.isEmpty(startTip)) {
                                                ToastUtil.show(startTip);
                                            }
                                            TransferManager.getInstance().startDownload(fileModel.getFileObject());
                                        }
                                    })
                            .setNegativeButton(R.string.network_non_wifi_alert_negative_action_download,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                    alertDialog.show();
                }
                else {
                    if (!TextUtils.isEmpty(startTip)) {
                        ToastUtil.show(startTip);
                    }
                    TransferManager.getInstance().startDownload(fileModel.getFileObject());
                }
            }
        }
        // remove the dialog.
        dismiss();
    }

    /**
     * Hidden for folders; actionLayout must already be set by initViews.
     */
    private void updateDownloadDivider() {
        View downloadDivider = actionLayout.findViewById(R.id.divider_download);
        if (downloadDivider != null) {
            downloadDivider.setVisibility(fileModel.isFolder() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Downloads through downloadFile with no success tip, so the only success toast is the
     * completion one shown after the scan.
     */
    private void saveToAlbum() {
        // Captured before downloadFile dismisses the sheet, since the success callback may run
        // after that.
        final Context appContext = getContext();
        downloadFile(new TaskOperationCallback<String>() {
            @Override
            public void onSuccess(String ignored) {
                // After a new download taskInfo is the task FetchTaskInfoCallback stored just
                // before reporting success; after an earlier one it is the task from the initial
                // query.
                if (taskInfo == null || fileModel == null) {
                    return;
                }
                if (appContext != null) {
                    // Scanning the saved path makes the media store index the file so it appears
                    // to media apps.
                    MediaScannerConnection.scanFile(appContext, new String[]{taskInfo.getFilePath()},
                        null, null);
                    ToastUtil.show(ContextUtils.getString(R.string.img_save_to_album_state_complete));
                }
            }

            @Override
            public void onFail(String err, String msg) {
                // do nothing.
            }
        }, ContextUtils.getString(R.string.img_save_to_album_state_running),
                ContextUtils.getString(R.string.img_save_to_album_state_fail), null);
    }

    /**
     * Shows the action row and makes the download row clickable in the primary color.
     */
    private void enableDownloadActions() {
        actionLayout.setVisibility(View.VISIBLE);
        downloadLayout.setClickable(true);
        downloadIcon.setTextColor(ContextUtils.getColor(R.color.ui_context_primary));
        downloadText.setTextColor(ContextUtils.getColor(R.color.ui_context_primary));
    }

    /**
     * Gives an action a disabled look: pressed or selected shows the secondary grey, anything else
     * the tertiary grey, and child text turns the quarternary color. The empty state set goes last
     * because a StateListDrawable uses the first entry that matches, and an empty set matches
     * every state. The row keeps its click listener, which callers set to a toast.
     */
    private void applyPressedBackground(View layout) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[] {android.R.attr.state_selected},
                getResources().getDrawable(R.drawable.bg_radius_10_gray_secondary));
        listDrawable.addState(new int[]{android.R.attr.state_pressed},
                getResources().getDrawable(R.drawable.bg_radius_10_gray_secondary));
        listDrawable.addState(new int[]{},
                getResources().getDrawable(R.drawable.bg_radius_10_gray_tertiary));

        layout.setBackground(listDrawable);
        if (layout instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) layout;
            int childCount = parent.getChildCount();
            int disabledColor = ContextCompat.getColor(getContext(), R.color.ui_context_quarternary);
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // ImageView children share the same selector as their background.
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(disabledColor);
                } else if (child instanceof ImageView) {
                    ((ImageView) child).setBackground(listDrawable);
                }
            }
        }
    }

    /**
     * Toggles the star by sending the file's current name, description, hidden flag, tags and meta
     * with starred flipped; customIndexKey is "starred_yes" when starring and empty when
     * unstarring.
     */
    private void starFile() {
        if (fileModel == null) {
            return;
        }
        FileObject file = fileModel.getFileObject();
        UpdateFileRequest request = new UpdateFileRequest();
        request.driveId = DriveManager.getInstance().getDriveId();
        request.fileId = file.getFileId();
        request.name = file.getName();
        request.description = file.getDescription();
        request.starred = !file.isStarred();
        request.hidden = file.isHidden();
        request.tags = file.getTags();
        request.meta = file.getMeta();
        request.customIndexKey = request.starred ? "starred_yes" : "";

        ApiClient.getInstance().updateFile(request, new AbstractApiEventListener<GetFileResponse>() {
            @Override
            public void onDataReceived(GetFileResponse result) {
                if (result == null) {
                    Logger.info("[FileDialog] starFile onDataReceived with null result");
                    return;
                }
                // The reply only counts when both file id and drive id match this file; the local
                // flag is then taken from the reply, not from the request, before the change is
                // posted and the sheet closes. A mismatch only logs and leaves the sheet open.
                if (TextUtils.equals(result.fileId, fileModel.getFileId()) &&
                        TextUtils.equals(result.driveId, file.getDriveId())) {
                    file.setStarred(result.starred);
                    EventBus.getInstance().post("file_model_changed",
                            EventDataFactory.ofFile(file));
                    if (result.starred) {
                        ToastUtil.showRes(R.string.yp_document_operate_batch_favorite_success);
                    } else {
                        ToastUtil.showRes(R.string.yp_document_operate_batch_cancel_favorite_success);
                    }
                    dismiss();
                } else {
                    Logger.info("[FileDialog] starFile onDataReceived, but not equals");
                }
            }

            @Override
            public void onException(String errCode, String errMsg) {
                super.onException(errCode, errMsg);
                Logger.infoParts("[FileDialog] starFile onException code=", errCode, "; msg=", errMsg);
            }
        });
    }

    /**
     * Shows save-to-album only for images and videos, and online uncompress only for archives
     * whose getSize is at most 5368709120; then queries the download task for this file.
     */
    private void updateFileActions() {
        if (fileModel == null) {
            return;
        }
        enableDownloadActions();
        // Only image and video files can be saved to album.
        if (fileModel.getFileObject() instanceof ImageFileObject
            || fileModel.getFileObject() instanceof VideoFileObject) {
            saveToAlbumLayout.setVisibility(View.VISIBLE);
        } else {
            saveToAlbumLayout.setVisibility(View.GONE);
        }

        // Example: an archive of size 6000000000 fails the bound and hides the row, one of size
        // 1000000 shows it.
        if (FileObjectUtils.isCompressFile(fileModel.getFileObject())
                && fileModel.getFileObject().getSize() <= 5368709120L) {
            onlineUncompressLayout.setVisibility(View.VISIBLE);
        } else {
            onlineUncompressLayout.setVisibility(View.GONE);
        }

        TransferManager.getInstance().getDownloadInfoById(fileModel.getFileId(), new TransferManager.TransferCallback<TransferTask>() {
            @Override
            public void onSuccess(TransferTask result) {
                // Stored even when null, so any earlier task is cleared.
                taskInfo = result;
                if (taskInfo != null) {
                    TaskStateEnum status = taskInfo.getState();
                    // A finished download shows the downloaded badge and turns the
                    // download-to-local row into a grey, non-clickable downloaded label.
                    if (TaskStateEnum.COMPLETED.equals(status)) {
                        downloadedIcon.setVisibility(View.VISIBLE);
                        downloadToLocalLayout.setClickable(false);
                        downloadToLocalText.setTextColor(ContextUtils.getColor(
                                R.color.ui_context_tertiary));
                        downloadToLocalText.setText(R.string.file_action_download_to_local_with_state_downloaded);
                        downloadToLocalIcon.setTextColor(ContextUtils.getColor(
                                R.color.ui_context_tertiary));
                    }
                }
            }

            @Override
            public void onFail(String code, String message) {
                // do nothing.
            }
        });

        updateStarState();
    }

    /**
     * Returns before attaching anything when there is no file, so handlers that read fileModel
     * unchecked never run. Vault files get disabled-looking move, star and share rows that only
     * toast.
     */
    private void bindClickListeners() {
        if (fileModel == null) {
            return;
        }
        downloadLayout.setOnClickListener(this::onDownloadClick);
        downloadToLocalLayout.setOnClickListener(this::onDownloadToViewClick);
        renameLayout.setOnClickListener(this::onRenameClick);

        detailLayout.setOnClickListener(this::onDetailClick);
        selectFileLayout.setOnClickListener(this::onSelectFileClick);
        deleteLayout.setOnClickListener(this::onDeleteClick);

        if (fileSource == FileSource.VAULT) {
            // 保险箱文件不支持移动、收藏和分享
            View.OnClickListener safeFileNotSupportOperationListener = v ->
                    ToastUtil.showRes(R.string.safe_file_not_support_operation);
            applyPressedBackground(moveLayout);
            moveLayout.setOnClickListener(safeFileNotSupportOperationListener);
            applyPressedBackground(starLayout);
            starLayout.setOnClickListener(safeFileNotSupportOperationListener);
            applyPressedBackground(shareLayout);
            shareLayout.setOnClickListener(safeFileNotSupportOperationListener);
        } else {
            // Real star and move only when the file's drive id equals the current drive id;
            // otherwise both rows toast and the star row looks disabled.
            if (DriveManager.getInstance().getDriveId().equals(fileModel.getDriveId())) {
                starLayout.setOnClickListener(this::onStarClick);
                moveLayout.setOnClickListener(this::onMoveClick);
            } else {
                View.OnClickListener albumFileNotSupportOperationListener = v ->
                        ToastUtil.showRes(R.string.album_file_not_support_operation);
                moveLayout.setOnClickListener(albumFileNotSupportOperationListener);
                applyPressedBackground(starLayout);
                starLayout.setOnClickListener(albumFileNotSupportOperationListener);
            }

            // Share is greyed out when sharing is off or this file cannot be shared, but the row
            // still calls shareFile.
            if (!ShareLaunchManager.INSTANCE.isShareEnabled() || !ShareLaunchManager.INSTANCE.canShare(fileModel.getFileObject())) {
                applyPressedBackground(shareLayout);
            }
            shareLayout.setOnClickListener(this::shareFile);
        }
        // Album and hide-video rows get listeners for every source; bindFileInfo decides which are
        // visible.
        saveToAlbumLayout.setOnClickListener(this::onSaveToAlbumClick);
        onlineUncompressLayout.setOnClickListener(this::onUnzipClick);
        openExternalLayout.setOnClickListener(this::onOpenExternalClick);
        albumSaveToAlbumAction.setOnClickListener(this::onSaveAlbumActionClick);
        albumDetailAction.setOnClickListener(this::onDetailsClick);
        albumDeleteAction.setOnClickListener(this::onAlbumDeleteClick);
        albumBackupAction.setOnClickListener(this::onAlbumBackupClick);
        albumOpenOtherAction.setOnClickListener(this::onOpenClick);

        hideVideoLayout.setOnClickListener(this::onHideVideoClick);

    }

    /**
     * Only videos toggle; for any other file the tap does nothing and the sheet stays.
     */
    private void onHideVideoClick(View view) {
        FileObject fileObject = fileModel.getFileObject();
        if (fileObject instanceof VideoFileObject) {
            VideoHideManager.toggleHidden((VideoFileObject) fileObject);
            dismiss();
        }
    }

    /**
     * Same event and request code as onSaveToAlbumClick, so both end in saveToAlbum.
     */
    private void onSaveAlbumActionClick(View view) {
        trackClick("Button-more_download_to_local_album");
        PermissionRequester.requestAlbum(this, REQUEST_SAVE_TO_ALBUM);
    }

    private void onDetailsClick(View view) {
        trackClick("Button-more_info_detail");
        toggleDetailPanel();
    }

    /**
     * Cloud media never shows backup controls and offers saving only when no local copy is found;
     * local media hides saving and shows the not-backed-up icon and backup action only when no
     * backed-up copy is found. Non-media hides all three.
     */
    private void updateAlbumActions() {
        if (fileModel == null) {
            return;
        }
        FileObject fileObject = fileModel.getFileObject();
        if (fileObject instanceof ImageFileObject ||
            fileObject instanceof VideoFileObject) {
            // 首先判断是来至于原生相册还是阿里网盘相册
            if (fileObject.dataFromCloud() ) {
                // 来自网盘相册始终不显示未备份图标
                notBackedUpIcon.setVisibility(View.GONE);
                albumBackupAction.setVisibility(View.GONE);
                boolean savedToLocal = AlbumDataSourceManager.getInstance().findLocalItem(FileObjectUtils.getAlbumKey(fileObject), FileObjectUtils.getAlbumSubKey(fileObject)) != null;
                // 是否显示保存本地文件
                albumSaveToAlbumAction.setVisibility(savedToLocal ? View.GONE : View.VISIBLE);
            } else {
                albumSaveToAlbumAction.setVisibility(View.GONE);
                boolean backedUp = AlbumDataSourceManager.getInstance().findBackedUpItem(FileObjectUtils.getAlbumKey(fileObject), FileObjectUtils.getAlbumSubKey(fileObject)) != null;
                // 是否显示备份图标
                if (backedUp){
                    notBackedUpIcon.setVisibility(View.GONE);
                    albumBackupAction.setVisibility(View.GONE);
                } else {
                    notBackedUpIcon.setVisibility(View.VISIBLE);
                    albumBackupAction.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 非图片视频文件不显示相册操作
            notBackedUpIcon.setVisibility(View.GONE);
            albumBackupAction.setVisibility(View.GONE);
            albumSaveToAlbumAction.setVisibility(View.GONE);
        }
    }

    /**
     * Fills name, date and size, and thumbnail, then picks which operation layout shows; folders
     * show the date only, files the date and size.
     */
    private void bindFileInfo() {
        if (fileModel == null || getContext() == null) {
            return;
        }
        if (showOperationView) {
            selectFileLayout.setVisibility(View.VISIBLE);
        } else {
            selectFileLayout.setVisibility(View.GONE);
        }
        fileNameText.setText(fileModel.getName());
        FileObject fileObject = fileModel.getFileObject();
        // 已经文件的文件信息展示时如果拉取到的fileObject没有属性fileCreateAt
        // 使用file自带的创建时间createAt
        long createTime = fileObject.getFileCreateAt() > 0 ? fileObject.getFileCreateAt() : fileObject.getCreatedAt();
        String date = TimeFormatUtil.formatDate(getContext(), createTime);
        String size = SizeFormatter.format(fileModel.getSize());
        this.fileSizeDateText.setText(fileModel.isFolder() ? date
                : getString(R.string.yp_document_file_create_time_and_size_AT_AT, date, size));

        // Thumbnail with the file's icon as placeholder and error image, center-cropped with 5 dp
        // corners.
        Glide.with(this)
                .load(fileModel.getThumbnailUrl())
                .placeholder(fileModel.getIconRes())
                .error(fileModel.getIconRes())
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 5.0F)))
                .into(thumbnailView);
        // Album sources show the album layout; AUDIO_PLAYER hides the whole operation view and
        // shows the detail view directly, running neither update method; every other source shows
        // the file layout and runs updateFileActions, which also fills taskInfo.
        if (fileSource == FileSource.ALBUM_LOCAL || fileSource == FileSource.ALBUM_CLOUD) {
            fileOperationLayout.setVisibility(View.GONE);
            albumOperationLayout.setVisibility(View.VISIBLE);
            updateAlbumActions();
        } else if (fileSource == FileSource.AUDIO_PLAYER) {
            bottomSheetDialog.setTaggedViewVisibility(OPERATION_VIEW_KEY, View.GONE);
            bottomSheetDialog.setTaggedViewVisibility(DETAIL_VIEW_KEY, View.VISIBLE);
        } else {
            albumOperationLayout.setVisibility(View.GONE);
            fileOperationLayout.setVisibility(View.VISIBLE);
            updateFileActions();
        }
        // 在影音室中需要屏蔽一些操作
        if (FileSource.VIDEO_ROOM == fileSource) {
            detailDivider1.setVisibility(View.GONE);
            moveLayout.setVisibility(View.GONE);
            detailDivider2.setVisibility(View.GONE);
            selectFileLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            if (fileObject instanceof VideoFileObject) {
                if (((VideoFileObject) fileObject).videoHidden) {
                    hideVideoText.setText(R.string.file_action_video_show);
                } else {
                    hideVideoText.setText(R.string.file_action_video_hide);
                }
                hideVideoLayout.setVisibility(View.VISIBLE);
            } else {
                hideVideoLayout.setVisibility(View.GONE);
            }
        } else {
            hideVideoLayout.setVisibility(View.GONE);
        }
        // Open with another app is offered for files, not folders.
        openExternalLayout.setVisibility(fileModel.isFolder() ? View.GONE : View.VISIBLE);
        updateDownloadDivider();
    }

    /**
     * Sets the download-to-local label by folder or file; hideVideoText is looked up inside
     * hideVideoLayout, so the layout must contain rl_hide_video.
     */
    private void initViews(View view) {
        fileOperationLayout = view.findViewById(R.id.file_operation_layout);
        actionLayout = view.findViewById(R.id.action_layout);
        downloadLayout = view.findViewById(R.id.ll_download);
        downloadIcon = view.findViewById(R.id.icon_download);
        downloadText = view.findViewById(R.id.tv_download);
        renameLayout = view.findViewById(R.id.file_rename_action);
        downloadToLocalLayout = view.findViewById(R.id.file_download_to_local);
        downloadToLocalText = view.findViewById(R.id.tv_download_to_local);
        if (fileModel != null) {
            if (fileModel.isFolder()) {
                downloadToLocalText.setText(R.string.file_action_download_all_to_local);
            } else {
                downloadToLocalText.setText(R.string.file_action_download_to_local);
            }
        }
        downloadToLocalIcon = view.findViewById(R.id.icon_download_to_local);
        detailLayout = view.findViewById(R.id.rl_detail);
        detailDivider1 = view.findViewById(R.id.view_detail_divider_1);
        moveLayout = view.findViewById(R.id.rl_move);
        detailDivider2 = view.findViewById(R.id.view_detail_divider_2);
        selectFileLayout = view.findViewById(R.id.rl_select_file);
        deleteLayout = view.findViewById(R.id.rl_delete);
        fileNameText = view.findViewById(R.id.file_name_text_view);
        fileSizeDateText = view.findViewById(R.id.file_size_date);
        onlineUncompressLayout = view.findViewById(R.id.onlineUnCompress);
        saveToAlbumLayout = view.findViewById(R.id.save_to_album);
        thumbnailView = view.findViewById(R.id.file_image_view);
        downloadedIcon = view.findViewById(R.id.file_downloaded);
        starLayout = view.findViewById(R.id.ll_star);
        starText = view.findViewById(R.id.tv_star);
        starIcon = view.findViewById(R.id.icon_star);
        shareLayout = view.findViewById(R.id.ll_share);
        openExternalLayout = view.findViewById(R.id.rl_open_file_by_external_app);

        // 相册相关信息初始化
        albumOperationLayout = view.findViewById(R.id.album_operation_layout);
        notBackedUpIcon = view.findViewById(R.id.icon_not_backed_up);
        albumDetailAction = view.findViewById(R.id.album_action_rl_detail);
        albumDeleteAction = view.findViewById(R.id.album_action_rl_delete);
        albumSaveToAlbumAction = view.findViewById(R.id.album_action_rl_save_to_album);
        albumBackupAction = view.findViewById(R.id.album_action_rl_back_up);
        albumOpenOtherAction = view.findViewById(R.id.album_open_other);

        hideVideoLayout = view.findViewById(R.id.rl_hide_video);
        hideVideoText = hideVideoLayout.findViewById(R.id.tvHideVideo);

    }

    private void updateStarState() {
        // Label and icon-font glyph follow fileModel's starred flag; the caller updateFileActions
        // has already checked fileModel.
        if (fileModel.isStarred()) {
            starText.setText(R.string.file_action_cancel_favorite);
            starIcon.setText(R.string.StarSlash);
        } else {
            starText.setText(R.string.file_action_favorite);
            starIcon.setText(R.string.Star);
        }
    }

    private void moveFile() {
        // Reached only through the move row, attached only when fileModel is non-null; the sheet
        // closes even without a listener.
        if (null != listener) {
            listener.moveFile(fileModel);
        }
        dismiss();
    }

    private void deleteFile() {
        if (fileModel == null) {
            return;
        }
        if (null != listener) {
            listener.deleteFile(fileModel);
        }
        dismiss();
    }

    private void onStarClick(View view) {
        starFile();
    }

    private void shareFile(View view) {
        trackClick("Button-more_share");
        // Dismisses on either result; on success the share sheet opens for the returned file in
        // the activity read at that moment, and only when openForFile returns one.
        ShareLaunchManager.INSTANCE.shareFile(
                getActivity(),
                fileModel.getFileObject(),
                new ShareLaunchManager.ResultCallback<FileObject>() {
                    @Override
                    public void onFailure(@NotNull String errorMessage) {
                        dismiss();
                    }

                    @Override
                    public void onSuccess(FileObject result) {
                        dismiss();
                        BaseBottomSheetDialogFragment dialogFragment = ShareLaunchBottomSheetFragment.openForFile(result);
                        if (dialogFragment != null) {
                            dialogFragment.showInActivity(getActivity(), null);
                        }
                    }
                }
        );
    }

    private void onSaveToAlbumClick(View view) {
        trackClick("Button-more_download_to_local_album");
        PermissionRequester.requestAlbum(this, REQUEST_SAVE_TO_ALBUM);
    }

    private void onUnzipClick(View view) {
        // Sends an event only for the two known trace sources. Without a compress task id the
        // archive opens in PreviewCompressActivity; with one it opens in the normal preview as a
        // one-file list.
        if ("file".equals(traceSource)) {
            AnalyticsTracker.track(new SpmEntity(
                    "smartdrive.b28523788",
                    "Page_file",
                    "Button-click_unzip_file")
            );
        } else if ("file_details".equals(traceSource)) {
            AnalyticsTracker.track(new SpmEntity(
                    "smartdrive.b94129020",
                    "Page_file_detail",
                    "Button-click_unzip_file")
            );
        }
        FileObject fileObject = fileModel.getFileObject();
        if (UncompressModelKt.getCompressTaskId(false, fileObject.getFileId()) == null) {
            PreviewCompressActivity.startPreview(view.getContext(), fileObject);
        } else {
            ArrayList<FileObject> fileList = new ArrayList<>();
            fileList.add(fileObject);
            PreviewData previewData = PreviewData.create(fileObject, fileList);
            Navigator.openPreview(requireActivity(), previewData);
        }
        dismiss();
    }

    private void onOpenExternalClick(View view) {
        trackClick("Button-open_with_other_app");
        PermissionRequester.requestStorage(this, REQUEST_OPEN_EXTERNAL);
    }

    private void openWithExternalApp() {
        // As in saveToAlbum, the activity is captured before downloadFile dismisses the sheet;
        // success opens the task's stored name and path with the file object's content type.
        final Activity activity = getActivity();
        downloadFile(new TaskOperationCallback<String>() {
            @Override
            public void onFail(String err, String msg) {
                //do nothing
            }

            @Override
            public void onSuccess(String result) {
                if (fileModel == null || taskInfo == null) {
                    return;
                }
                ExternalFileOpener.open(
                        activity,
                        taskInfo.getFileName(),
                        taskInfo.getFilePath(),
                        fileModel.getFileObject().getContentType());
            }
        }, ContextUtils.getString(R.string.file_open_by_external_apps_state_running), ContextUtils.getString(R.string.file_download_state_fail), null);
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public FileBottomSheetDialogFragment withTraceSource(@TraceSource String source) {
        this.traceSource = source;
        return this;
    }

    public void trackClick(String clickName) {
        // No event without a file; page name and track id come from getPageName and
        // getPageTrackId.
        if (fileModel == null) {
            return;
        }
        AnalyticsTracker.trackClick(getPageTrackId(), getPageName(), clickName,
                AnalyticsUtil.buildFileParams(fileModel.getFileObject()));
    }

    /**
     * Rebuilds the detail view from fileModel's object, not from the argument, which is only
     * null-checked; onActivityResult copies new labels into fileModel first, so the rebuilt view
     * shows them. Does nothing before the dialog exists.
     */
    public void showDetailsView(FileData fileData) {
        if (fileData == null) {
            return;
        }
        if (this.bottomSheetDialog == null) {
            return;
        }

        PreviewBottomSheetDialogObject previewDialogObject = PreviewBottomSheetDialogObject.fromFileObject(fileModel.getFileObject());
        View detailView = PreviewViewFactory.createDetailView(getContext(),
                previewDialogObject, facesCallback, false);
        // Replaces the old detail view under the same tag and shows it over the hidden operation
        // view.
        this.bottomSheetDialog.removeTaggedView(DETAIL_VIEW_KEY);
        this.bottomSheetDialog.addTaggedView(DETAIL_VIEW_KEY, detailView, null);
        this.bottomSheetDialog.setTaggedViewVisibility(OPERATION_VIEW_KEY, View.GONE);
        this.bottomSheetDialog.setTaggedViewVisibility(DETAIL_VIEW_KEY, View.VISIBLE);
        bottomSheetDialog.invalidateContainer();
    }

    public void toggleDetailPanel() {
        // With a detailPanelListener the panel is hidden by dismissing the sheet. Otherwise the
        // swap to the detail view happens with a fade on an already expanded sheet, or while the
        // sheet slides open after setState(EXPANDED).
        if (detailPanelListener != null) {
            detailPanelListener.onDetailHidden();
            bottomSheetDialog.dismiss();

        } else {
            View container = bottomSheetDialog.getContainer();
            // Temporary callback that removes itself once the sheet reaches EXPANDED. Past halfway
            // the views swap once, guarded by detailShown, and alpha follows the offset: 0.3 gives
            // alpha 0.7, 0.8 gives alpha 0.8, so the container is faintest near 0.5.
            bottomSheetDialog.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                private boolean detailShown = false;

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetDialog.setBottomSheetCallback(null);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (container != null) {
                        if (slideOffset > 0.5) {
                            if (!detailShown) {
                                detailShown = true;
                                bottomSheetDialog.setTaggedViewVisibility(OPERATION_VIEW_KEY, View.GONE);
                                bottomSheetDialog.setTaggedViewVisibility(DETAIL_VIEW_KEY, View.VISIBLE);
                            }
                            container.setAlpha(slideOffset);
                        } else {
                            container.setAlpha(1 - slideOffset);
                        }
                    }
                }
            });


            // An expanded sheet does not slide, so the swap happens between a 200 ms fade out and
            // a 200 ms fade in.
            if (bottomSheetDialog.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f);
                fadeOutAnimator.setDuration(200);
                fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomSheetDialog.setTaggedViewVisibility(OPERATION_VIEW_KEY, View.GONE);
                        bottomSheetDialog.setTaggedViewVisibility(DETAIL_VIEW_KEY, View.VISIBLE);
                        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
                        fadeInAnimator.setDuration(200);
                        fadeInAnimator.start();
                    }
                });
                fadeOutAnimator.start();
            } else {
                // Expanding drives onSlide above, which performs the swap.
                bottomSheetDialog.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are handled.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_EDIT_LABEL) {
            // 编辑标签返回
            FileObject editLabelResultFile = (FileObject) data.getSerializableExtra("result_file_label");
            if (editLabelResultFile != null) {
                // 动态更新标签列表
                LabelManager.getInstance().updateLabels(editLabelResultFile.getFileId(), editLabelResultFile.getLabels());
                // The shared label store is updated for any returned file; this sheet's own model
                // only when the ids match.
                if (fileModel != null && Objects.equals(editLabelResultFile.getFileId(), fileModel.getFileId())) {
                    fileModel.getFileObject().setLabels(editLabelResultFile.getLabels());
                }

                showDetailsView(new FileData(editLabelResultFile));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity the default dialog is returned and bottomSheetDialog stays null.
        if (null == activity) {
            return super.onCreateDialog(savedInstanceState);
        }

        bottomSheetDialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);

        // Frozen files get only the appeal view; a null file takes the normal path, whose bind
        // steps return early.
        if (fileModel != null && fileModel.getFileObject().isFrozen()) {
            setupFrozenView(bottomSheetDialog);
        } else {
            setupNormalView(bottomSheetDialog);
        }

        return bottomSheetDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // Closing the sheet also finishes a FileBottomSheetActivity host.
        if (activity instanceof FileBottomSheetActivity) {
            activity.finish();
        }
    }

    /**
     * Implemented by the host; each call from this sheet is followed by dismiss.
     */
    public interface FileOperationListener {
        void deleteFile(FileData fileData);

        void selectFile(FileData fileData);

        void moveFile(FileData fileData);
    }

    /**
     * Told when toggleDetailPanel hides the detail panel, right before the sheet is dismissed.
     */
    public interface DetailPanelListener {
        void onDetailHidden();
    }
}
