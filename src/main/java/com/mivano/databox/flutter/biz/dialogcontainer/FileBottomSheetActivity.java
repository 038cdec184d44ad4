/*
 * Shows the action sheet for one file that arrives serialized in the launching intent, and
 * finishes at once when none is there. Delete returns RESULT_OK with the file under
 * extraFileObject for the caller, move opens the folder picker at the file's parent folder, and
 * select does nothing.
 */
package com.mivano.databox.flutter.biz.dialogcontainer;

import com.mivano.common.activity.FlutterDialogContainerActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.FileData;
import unnamed.FileObjectCache;
import unnamed.Navigator;

public class FileBottomSheetActivity extends FlutterDialogContainerActivity {
    /**
     * Key used both to read the file from the launch intent and to return it in the result.
     */
    public static final String extraFileObject = "extra_file_object";
    public static final int fileSheetRequestCode = 2101;
    private FileObject fileObject;

    public static FileObject getFileObject(FileBottomSheetActivity activity) {
        // Static accessor for another activity's file; it is null before onCreate has read the
        // intent.
        return activity.fileObject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileObject = (FileObject) getIntent().getSerializableExtra(extraFileObject);
        if (fileObject == null) {
            finish();
            return;
        }
        FileData fileData = new FileData(fileObject);
        new FileBottomSheetDialogFragment(new FileBottomSheetDialogFragment.FileOperationListener() {
            @Override
            public void deleteFile(FileData singleFileData) {
                Intent intent = new Intent();
                intent.putExtra(extraFileObject, fileObject);
                FileBottomSheetActivity.this.setResult(Activity.RESULT_OK, intent);
            }

            @Override
            public void moveFile(FileData singleFileData) {
                if (singleFileData == null) {
                    return;
                }
                // The file is cached first, and its parent is then looked up in the same cache; an
                // uncached parent falls back to "root".
                FileObjectCache.getInstance().put(singleFileData.getFileObject());
                // 获取到 parentFileId 对应的文件
                FileObject parentFileObject = FileObjectCache.getInstance().get(singleFileData.getFileObject().getParentFileId());
                String currentFolderId = parentFileObject == null ? "root" : parentFileObject.getFileId();

                // Wraps the single file id in a mutable ArrayList to pass to Navigator.toFolder.
                ArrayList<String> tempFileIds = new ArrayList<>(Collections.singletonList(singleFileData.getFileId()));
                Navigator.toFolder(FileBottomSheetActivity.this, currentFolderId, tempFileIds);
            }

            @Override
            public void selectFile(FileData singleFileData) {
            }
        }, fileData, false).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPause() {
        // Zero animations make the container leave without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
