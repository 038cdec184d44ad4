// Stand-in for the QR capture screen com.google.zxing.activity.CaptureActivity, which Maven Central
// doesn't serve: no camera scan engine runs here, so the screen closes at once with no result
// (cancelled).
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
