// Stand-in for the share SDK's DingTalk callback activity (com.umeng.socialize.media), which Maven
// Central doesn't serve: the activity that the DingTalk app returns to; with no platform SDK here
// it has no result to hand on and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
