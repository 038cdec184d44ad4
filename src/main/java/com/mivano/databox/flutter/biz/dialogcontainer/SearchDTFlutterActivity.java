package com.mivano.databox.flutter.biz.dialogcontainer;

import android.content.Intent;

import com.mivano.databox.flutter.container.DTFlutterActivity;

public class SearchDTFlutterActivity extends DTFlutterActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file menu's sheet recycles a deleted file itself and says so in its result, so the
        // result goes on to the Flutter page as it is.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
