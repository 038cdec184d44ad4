/*
 * Presents a bottom sheet of upload actions for one parent folder: pick pictures, pick videos,
 * take a photo, pick files, create a folder or add linked files. The picture, video, photo and
 * file buttons first ask for a permission, tagged with a private request code. The granted result
 * comes back through onResult, which opens an album dialog, the file picker or the camera. Camera
 * and picker results then arrive in onActivityResult, which uploads and closes the sheet. The
 * static savePicDir and currentPicName are shared state: they are set just before the camera
 * starts and name the file it writes.
 */
package com.mivano.databox.biz.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.biz.album.AlbumSourceType;
import com.mivano.databox.biz.document.BottomUploadLinkedFilesDialog;
import com.mivano.databox.biz.document.folder.BottomFolderCreateDialog;
import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog;
import com.mivano.databox.filepicker.utils.FileUtils;
import com.mivano.databox.permission.PermissionDialogFragment;
import com.mivano.databox.widgets.BaseBottomSheetDialog;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsTracker;
import unnamed.CapturedPhotoUploader;
import unnamed.FeatureConfig;
import unnamed.FilePickerLauncher;
import unnamed.PermissionHelper;

/**
 * Receives permission outcomes through PermissionResultListener.onResult, so each request code
 * sent to PermissionHelper must have a case in that switch to have any effect.
 */
public class BottomFileUploadDialog extends BaseBottomSheetDialogFragment implements PermissionDialogFragment.PermissionResultListener {

    private View rootView;
    private View localPictureButton;
    private View uploadPhotoButton;
    private View localVideoButton;
    private View localFileButton;
    private View newFolderButton;
    private View linkedFilesButton;

    /**
     * The target folder's id and name are forwarded unchanged to every child dialog and uploader;
     * the no-argument constructor leaves both null.
     */
    private final String parentId;
    private final String parentName;

    /**
     * When null, every option is shown; the video value hides the picture, photo and new-folder
     * buttons in initViews.
     */
    private UploadType uploadType;

    public String fileName = null;
    /**
     * These four codes travel out with the permission request and come back in onResult, where the
     * switch tells them apart, so they must stay distinct.
     */
    private static final int REQUEST_UPLOAD_PICTURE = 201;
    private static final int REQUEST_UPLOAD_VIDEO = 202;
    private static final int REQUEST_TAKE_PHOTO = 203;
    private static final int REQUEST_UPLOAD_FILE = 204;
    /**
     * Static and mutable, used both to start the camera and to recognise its result in
     * onActivityResult.
     */
    public static int takePhotoRequestCode = 7;

    /**
     * Evaluated once when the class loads; if the storage state is not "mounted", the fixed
     * fallback path is used instead.
     */
    private static final String storageRootPath = Environment
            .getExternalStorageState().equalsIgnoreCase("mounted") ? Environment
            .getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    public static final String savePicDir = storageRootPath + "/databox/savePic";
    /**
     * Overwritten with the current millisecond time on each camera launch, e.g. 1234 gives the
     * file 1234.png inside savePicDir.
     */
    public static String currentPicName = "current_pic";

    public interface UploadDoneListener {
        void onUploadDone();
    }

    public enum UploadType {
        video,
        file
    }

    public BottomFileUploadDialog() {
        this(null, null);
    }

    public BottomFileUploadDialog(String parentId, String parentName) {
        this(parentId, parentName, null);
    }

    public BottomFileUploadDialog(String parentId, String parentName, UploadType uploadType) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.uploadType = uploadType;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity, the plain parent dialog is returned and no buttons are
        // inflated or wired.
        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return super.onCreateDialog(savedInstanceState);
        }
        final BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(activity,
                R.style.BottomFileCreateDialogStyle);

        rootView = View.inflate(activity, R.layout.fragment_file_create_dialog, null);
        dialog.setFitToContents(true);
        dialog.setContentPaddingDp(0.0F);
        dialog.addView(rootView);

        ((View) rootView.getParent()).setBackgroundColor(
                getResources().getColor(android.R.color.transparent));

        // initViews must run first, because bindClickListeners uses the button fields that it
        // assigns from rootView.
        initViews();
        bindClickListeners();
        return dialog;
    }

    private void initViews() {
        localPictureButton = rootView.findViewById(R.id.bottom_dialog_local_picture);
        uploadPhotoButton = rootView.findViewById(R.id.bottom_dialog_upload_photo);
        localVideoButton = rootView.findViewById(R.id.bottom_dialog_local_video);
        localFileButton = rootView.findViewById(R.id.bottom_dialog_local_file);
        newFolderButton = rootView.findViewById(R.id.bottom_dialog_new_folder);
        linkedFilesButton = rootView.findViewById(R.id.bottom_dialog_upload_linked_files);

        // Video mode leaves only the video, file and linked-files entries.
        if (UploadType.video == uploadType) {
            localPictureButton.setVisibility(View.GONE);
            uploadPhotoButton.setVisibility(View.GONE);
            newFolderButton.setVisibility(View.GONE);
        }

        // The linked-files entry appears only when the "file"/"offline-download" feature flag is
        // on.
        if (!FeatureConfig.isEnabled("file", "offline-download")) {
            linkedFilesButton.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        localPictureButton.setOnClickListener(v -> onUploadPictureClick(v));
        localVideoButton.setOnClickListener(v -> onUploadVideoClick(v));
        uploadPhotoButton.setOnClickListener(v -> onTakePhotoClick(v));
        newFolderButton.setOnClickListener(v -> onCreateDocumentClick(v));
        localFileButton.setOnClickListener(v -> onUploadFileClick(v));
        linkedFilesButton.setOnClickListener(v -> onUploadLinkedFilesClick(v));
    }

    private void onUploadPictureClick(View v) {
        AnalyticsTracker.trackEvent("Button-click_upload_picture");
        // Nothing opens here; the album dialog is shown from onResult once the media permission is
        // granted for REQUEST_UPLOAD_PICTURE.
        PermissionHelper.requestMediaPermission(this, REQUEST_UPLOAD_PICTURE);
    }

    private void onUploadVideoClick(View v) {
        AnalyticsTracker.trackEvent("Button-click_upload_video");
        PermissionHelper.requestMediaPermission(this, REQUEST_UPLOAD_VIDEO);
    }

    private void onTakePhotoClick(View v) {
        AnalyticsTracker.trackEvent("Button-click_take_photo");
        PermissionHelper.requestCameraPermission(this, REQUEST_TAKE_PHOTO);
    }

    private void onCreateDocumentClick(View v) {
        AnalyticsTracker.trackEvent("Button-click_create_document");
        if (null != getActivity()) {
            new BottomFolderCreateDialog(parentName, parentId).
                    show(getActivity().getSupportFragmentManager(), "");
        }
        // The sheet is dismissed even when there is no activity and the folder dialog could not be
        // shown.
        dismiss();
    }

    private void onUploadFileClick(View v) {
        AnalyticsTracker.trackEvent("Button-click_upload_file");
        PermissionHelper.requestFilePermission(this, REQUEST_UPLOAD_FILE);
    }

    private void onUploadLinkedFilesClick(View v) {
        AnalyticsTracker.trackEvent("Button-click_create_document");
        if (null != getActivity()) {
            new BottomUploadLinkedFilesDialog(parentName, parentId).
                    show(getActivity().getSupportFragmentManager(), "");
        }
        dismiss();
    }

    @Override
    public void onResult(int requestCode, String[] permissions, int result) {
        // A denied permission leaves the sheet open with nothing launched.
        if (result != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FragmentActivity activity = getActivity();
        switch (requestCode) {
            case REQUEST_UPLOAD_FILE:
                // The sheet is not dismissed here; the picker's result is expected back in
                // onActivityResult.
                FilePickerLauncher.launch(this, null, true);
                break;
            case REQUEST_UPLOAD_PICTURE:
                if (activity != null) {
                    // The picture and video cases differ only in the source type, image-only
                    // versus video-only, both in multi-pick mode.
                    BottomAlbumUploadDialog fragment = new BottomAlbumUploadDialog(
                            AlbumSourceType.IMAGE_ONLY,
                            BottomAlbumUploadDialog.BottomAlbumMode.MULTI_PICK,
                            parentId, parentName);
                    fragment.show(activity.getSupportFragmentManager(), "");
                }
                dismiss();
                break;

            case REQUEST_UPLOAD_VIDEO:
                if (activity != null) {
                    BottomAlbumUploadDialog fragment = new BottomAlbumUploadDialog(
                            AlbumSourceType.VIDEO_ONLY,
                            BottomAlbumUploadDialog.BottomAlbumMode.MULTI_PICK,
                            parentId, parentName);
                    fragment.show(activity.getSupportFragmentManager(), "");
                }
                dismiss();
                break;

            case REQUEST_TAKE_PHOTO:
                // Ensures savePicDir exists, picks a fresh timestamp name and deletes any file
                // with that name, so the camera writes to a new, empty target.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File dir = new File(savePicDir);
                if (!dir.exists()) {
                    dir.mkdirs(); // 创建文件夹
                }
                currentPicName = String.valueOf(System.currentTimeMillis());
                File file = new File(savePicDir, currentPicName + ".png");
                if (file.exists()) {
                    file.delete(); // 删除文件
                }
                // 从文件中创建uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //是否超过7.0的版本
                    String packageName = getActivity().getPackageName();
                    Uri uri = FileProvider.getUriForFile(getContext(), packageName + ".file.provider", file);
                    //添加权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }

                // Started from the fragment rather than the activity, so the result returns to
                // this fragment's onActivityResult; the sheet stays open until then.
                startActivityForResult(intent, takePhotoRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results trigger no upload and leave the sheet open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == takePhotoRequestCode) {
                // The uploader receives only the parent folder, not the captured file.
                CapturedPhotoUploader.upload(parentId, parentName);
                dismiss();
            } else if (requestCode == 10401) {
                // Results with request code 10401 carry an Intent that FileUtils.handlePickResult
                // processes for the same parent folder.
                FileUtils.handlePickResult(getContext(), data, parentId, parentName);
                dismiss();
            }
        }
        // super is called for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "Page_home_create";
    }

    @Override
    public String getPageTrackId() {
        return "smartdrive.b30128265";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fires on every start of the sheet, including when it returns to the foreground.
        AnalyticsTracker.trackEvent("Button-button_create");
    }
}
