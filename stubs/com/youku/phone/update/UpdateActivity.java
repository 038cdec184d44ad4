// Stands in for the Youku update SDK's update screen, not served: it finds no update, so it closes at once.
package com.youku.phone.update;

import android.app.Activity;
import android.os.Bundle;

public class UpdateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
