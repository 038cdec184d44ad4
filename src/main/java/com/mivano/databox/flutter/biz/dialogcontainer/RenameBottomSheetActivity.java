/*
 * Hosts a rename bottom-sheet dialog for a file passed in the launching intent. Without a
 * FileObject extra, the activity finishes at once.
 */
package com.mivano.databox.flutter.biz.dialogcontainer;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivano.common.activity.FlutterDialogContainerActivity;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderRenameDialog;

public class RenameBottomSheetActivity extends FlutterDialogContainerActivity {
    public static final String EXTRA_FILE_OBJECT = "extra_file_object";

    @Override
    public void onPause() {
        // Passing 0, 0 removes the transition animation when the activity pauses, so the container
        // leaves without a visible animation around the dialog.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FileObject fileObject = (FileObject) getIntent().getSerializableExtra(EXTRA_FILE_OBJECT);
        if (null == fileObject) {
            finish();
            return;
        }

        // The file id serves as the fragment tag.
        BottomFolderRenameDialog.newInstance(fileObject)
                .show(getSupportFragmentManager(), fileObject.getFileId());
    }
}
