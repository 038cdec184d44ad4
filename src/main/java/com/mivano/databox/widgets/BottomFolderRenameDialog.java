/*
 * Reuses the create-folder bottom sheet to rename a file or folder. initViews first lets the
 * parent bind the views, then retitles the sheet and shows the file's thumbnail or type icon. It
 * also pre-fills the name without its extension and replaces the confirm handler with one that
 * sends an UpdateFileRequest through FileService. Closing the sheet also finishes a hosting
 * RenameBottomSheetActivity.
 */
package com.mivano.databox.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageMagician;
import com.mivano.databox.R;
import com.mivano.databox.biz.upload.folder.BottomFolderCreateDialog;
import com.mivano.databox.flutter.biz.dialogcontainer.RenameBottomSheetActivity;
import com.mivano.databox.idl.model.UpdateFileRequest;
import com.mivano.databox.idl.object.file.FileObject;

import unnamed.DriveManager;
import unnamed.FileNameValidator;
import unnamed.FileService;
import unnamed.ImageLoadHelper;
import unnamed.RenameFileCallback;
import unnamed.ResourceUtils;
import unnamed.TextJoiner;
import unnamed.ToastHelper;

/**
 * 文件重命名对话框
 *
 */
public class BottomFolderRenameDialog extends BottomFolderCreateDialog {

    public final FileObject fileObject;

    public BottomFolderRenameDialog(FileObject file) {
        // The file's own id fills parentFolderId; the replacement confirm handler never reads it.
        super(file.getFileId());
        this.fileObject = file;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (fileObject != null) {
            ImageView rootIcon = (ImageView) rootView.findViewById(R.id.bottom_dialog_file_icon);
            TextView rootTitle = (TextView) rootView.findViewById(R.id.bottom_dialog_file_title);
            rootTitle.setText(R.string.file_action_rename);
            String thumbnail = fileObject.getThumbnail();
            // Without a thumbnail URL the icon comes from the file's type resource; otherwise the
            // image loader fetches the thumbnail into the same ImageView.
            if (TextUtils.isEmpty(thumbnail)) {
                rootIcon.setImageDrawable(ResourceUtils.getDrawable(fileObject.getIconResId()));
            } else {
                //  加载缩略图
                ImageDrawableRequest drawableRequest = new ImageDrawableRequest();
                //  设置为非巨图
                drawableRequest.setHugePic(false);
                //  切图
                drawableRequest.setCanCutImage(true);
                //  同步解码
                drawableRequest.setSyncDecodeCacheBytes(true);
                //  不清除原图
                drawableRequest.setClearDrawable(false);
                drawableRequest.setUrl(thumbnail);
                ImageLoadHelper.load((ImageMagician) Doraemon.getArtifact("IMAGE"), rootIcon, drawableRequest, null, null);
            }

            String displayName = fileObject.getName();
            // 去掉文件名中的扩展名再显示
            if (!TextUtils.isEmpty(displayName)) {
                // The name is cut at its last dot only when an extension is reported. For example,
                // "report.v2.pdf" with extension "pdf" shows "report.v2". With no dot or an empty
                // extension, the full name is shown.
                int index = displayName.lastIndexOf(".");
                if (index >= 0 && !TextUtils.isEmpty(fileObject.getFileExtension())) {
                    displayName = displayName.substring(0, index);
                }
            }
            folderNameInput.setText(displayName);
            // This handler replaces the one set by the parent's initViews, so confirming here
            // never creates a folder.
            confirmButton.setOnClickListener(v -> {
                String fileName = folderNameInput.getText().toString();
                // 输入为空或仅含空格时提示
                if (TextUtils.isEmpty(fileName.trim())) {
                    ToastHelper.show(R.string.file_rename_null_hint);
                } else if (fileName.length() > 32) {
                    ToastHelper.show(R.string.file_name_too_long_hint);
                } else if (!FileNameValidator.isValid(fileName)) {
                    ToastHelper.show(R.string.file_name_illegal);
                } else {
                    //  加后缀，在页面上已去掉了后缀
                    if (!TextUtils.isEmpty(fileObject.getFileExtension())) {
                        // Re-appends ".ext" to what the user typed, e.g. "report.v2" becomes
                        // "report.v2.pdf".
                        fileName = TextJoiner.concat(fileName, TextJoiner.builder(".").append(fileObject.getFileExtension()).toString());
                    }
                    // An unchanged name sends no request and just closes the sheet.
                    if (!TextUtils.isEmpty(fileName) && !TextUtils.equals(fileName, fileObject.getName())) {
                        UpdateFileRequest request = new UpdateFileRequest();
                        // The request copies description, starred, hidden, tags and meta from
                        // fileObject, so the update carries the file's existing values along with
                        // the new name.
                        request.driveId = DriveManager.getInstance().getDriveId();
                        request.fileId = fileObject.getFileId();
                        request.name = fileName;
                        request.description = fileObject.getDescription();
                        request.starred = fileObject.isStarred();
                        request.hidden = fileObject.isHidden();
                        request.tags = fileObject.getTags();
                        request.meta = fileObject.getMeta();
                        //  IDL请求
                        FileService.getInstance().updateFile(request, new RenameFileCallback(this));
                        // The sheet closes before the result arrives; the result goes to
                        // RenameFileCallback.
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // When the sheet is shown by RenameBottomSheetActivity, dismissing it by any means also
        // finishes that activity.
        if (activity instanceof RenameBottomSheetActivity) {
            activity.finish();
        }
    }
}
