/*
 * Bottom sheet that renames an existing file or folder by reusing the create dialog's layout and
 * setup. super.initViews wires cancel, clear and the keyboard. This class then swaps the title,
 * shows the file's icon or thumbnail, and replaces the finish handler with renameFile. The field
 * is prefilled through the overridden setDefaultName hook, which the parent's initViews calls.
 * renameFile validates like the create path, restores the extension, sends an update request that
 * keeps the file's other attributes, and dismisses at once; a matching response updates the shared
 * FileObject and posts a change event.
 */
package com.mivano.databox.biz.document.folder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.databox.R;
import com.mivano.databox.flutter.biz.dialogcontainer.RenameBottomSheetActivity;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.GetFileResponse;
import com.mivano.databox.idl.model.UpdateFileRequest;
import com.mivano.databox.idl.object.file.FileObject;
import com.bumptech.glide.Glide;

import unnamed.LocalEventManager;
import unnamed.Logger;
import unnamed.FileModelConverter;
import unnamed.FileUtils2;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.FileObjectUtils;
import unnamed.ApiClient;
import unnamed.DriveManager;
import unnamed.StringBuilderUtils;

public class BottomFolderRenameDialog extends BottomFolderCreateDialog {
    /**
     * File being renamed; it is null only through the no-argument constructor, in which case
     * initViews keeps the parent's create-folder listener.
     */
    private final FileObject fileObject;

    public BottomFolderRenameDialog() {
        this.fileObject = null;
    }

    public BottomFolderRenameDialog(FileObject fileObject) {
        // The file's own id goes to the parent as parentFileId; the rename path below never reads
        // that field.
        super(fileObject.getFileId());
        this.fileObject = fileObject;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (fileObject == null) {
            return;
        }
        ImageView imageView = (ImageView) contentView.findViewById(R.id.bottom_dialog_file_icon);
        TextView title = (TextView) contentView.findViewById(R.id.bottom_dialog_file_title);
        title.setText(R.string.file_action_rename);
        // When FileObjectUtils.l yields no URL, the file's icon resource is shown; otherwise the
        // URL is loaded with Glide and resized to 100 by 80 pixels.
        String url = FileObjectUtils.l(fileObject);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(ResourceUtil.g(fileObject.getIconResId()));
        } else {
            Glide.with(imageView)
                    .load(url)
                    .override(100, 80)
                    .into(imageView);
        }
        // Replaces the create-folder listener set by super.initViews, so finish renames instead of
        // creating.
        finishButton.setOnClickListener(v -> {
            renameFile(v);
        });
    }

    @Override
    public void setDefaultName(EditText editText) {
        // Unlike the parent, this does not enable select-all on focus, so typing does not replace
        // the prefilled text at once.
        editText.setText(FileUtils2.i(fileObject));
        editText.requestFocus();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void renameFile(View v) {
        String name = editText.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtil.m(R.string.file_rename_null_hint);
            return;
        }
        // The 32-character limit is checked before the extension is added back, so the full name
        // sent may be longer.
        if (name.length() > 32) {
            ToastUtil.m(R.string.file_name_too_long_hint);
            return;
        }
        if (!StringBuilderUtils.a(name)) {
            ToastUtil.m(R.string.file_name_illegal);
            return;
        }
        // Re-appends the extension, e.g. "report" with extension "pdf" becomes "report.pdf", so
        // both the comparison below and the request use the full name.
        if (!TextUtils.isEmpty(fileObject.getFileExtension())) {
            String suffix = "." + fileObject.getFileExtension();
            name += suffix;
        }
        // A full name equal to the current one closes the sheet without sending a request.
        if (TextUtils.isEmpty(name) || TextUtils.equals(name, fileObject.getName())) {
            dismiss();
            return;
        }
        final UpdateFileRequest param = new UpdateFileRequest();
        // Falls back to DriveManager.o().n() when the file has no drive id; the response's drive
        // id is later compared with this same value.
        param.driveId = fileObject.getDriveId() == null ? DriveManager.o().n() : fileObject.getDriveId();
        param.fileId = fileObject.getFileId();
        param.name = name;
        // Copies the remaining attributes from fileObject, so the update changes only the name.
        param.description = fileObject.getDescription();
        param.starred = fileObject.isStarred();
        param.hidden = fileObject.isHidden();
        param.tags = fileObject.getTags();
        param.meta = fileObject.getMeta();
        ApiClient.G().V0(param, new AbstractApiEventListener<GetFileResponse>() {
            @Override
            public void b(GetFileResponse getFileResponse) {
                if (getFileResponse == null) {
                    Logger.l("[Rename] updateFile onDataReceived with null result");
                    return;
                }

                // only apply the result when it belongs to this file
                if (TextUtils.equals(getFileResponse.fileId, fileObject.getFileId()) && TextUtils.equals(getFileResponse.driveId, param.driveId)) {
                    // Mutates the shared FileObject, then broadcasts the converted model under
                    // "file_model_changed" so listeners to that event see the new name.
                    fileObject.setName(getFileResponse.name);
                    LocalEventManager.e().d("file_model_changed", FileModelConverter.k(fileObject));
                    ToastUtil.m(R.string.yp_document_operate_rename_success);
                } else {
                    Logger.l("[Rename] updateFile onDataReceived, but not equals");
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                super.onException(errorCode, errorMessage);
                // This one error code gets its own hint; every code is logged after super handles
                // it.
                if ("SystemFileOperationFailed".equals(errorCode)) {
                    ToastUtil.m(R.string.backup_system_file_prohibit_renaming);
                }
                Logger.m("[Rename] updateFile onException code=",errorCode,"; msg=", errorMessage);
            }
        });

        // Closes immediately; the outcome is reported later by the callbacks above, after the
        // sheet is gone.
        dismiss();
    }

    /**
     * When the host is RenameBottomSheetActivity, dismissing the sheet also finishes that
     * activity.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity instanceof RenameBottomSheetActivity) {
            activity.finish();
        }
    }
}
