package com.mivano.databox.flutter.biz.dialogcontainer;

import android.app.Activity;
import android.content.Intent;

import com.mivano.databox.flutter.container.DTFlutterActivity;
import com.mivano.databox.idl.object.file.FileObject;

import java.util.Collections;

import unnamed.FileActionHelper;
import unnamed.FileData;

public class SearchDTFlutterActivity extends DTFlutterActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks up the file the bottom sheet returned on delete and passes it as a one-element
        // list to FileActionHelper. Other results go only to super.
        if (resultCode == Activity.RESULT_OK && requestCode == FileBottomSheetActivity.fileSheetRequestCode) {
            FileObject fileObject = (FileObject) data.getSerializableExtra(FileBottomSheetActivity.extraFileObject);
            if (fileObject != null) {
                FileData fileData = new FileData(fileObject);
                FileActionHelper.handleFiles(this, Collections.singletonList(fileData), null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
