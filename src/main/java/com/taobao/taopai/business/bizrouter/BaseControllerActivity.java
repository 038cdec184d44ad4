/*
 * Activity base tied to TPControllerManager. On create it takes the manager's controller callback
 * and later forwards new intents and activity results to it. On destroy it tears the manager down
 * when this activity is the entrance activity and its destruction did not follow a state save.
 * killByMemory is set in onSaveInstanceState and cleared in onStart, so it is true only between a
 * save and the next start.
 */
package com.taobao.taopai.business.bizrouter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.taopai.logging.Log;

public class BaseControllerActivity extends AppCompatActivity {
    private boolean killByMemory;

    private TPControllerManager.ControllerCallback ctrlCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPControllerManager ctrlManager = TPControllerManager.getInstance(this);
        // Without a manager the callback stays null and both forwarding methods do nothing.
        if (null != ctrlManager) {
            ctrlCallback = ctrlManager.getControllerCallback();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        killByMemory = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        killByMemory = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown is skipped once the manager reports itself destroyed.
        if (!TPControllerManager.isDestroyed()) {
            TPControllerManager instance = TPControllerManager.getInstance(this);
            if (instance.isEntranceActivity(this)) {
                // A destroy that follows onSaveInstanceState without an intervening onStart leaves
                // the manager alive; only other destroys of the entrance activity call
                // destroySelf.
                if (!killByMemory) {
                    Log.e("Taopai", "is entrance activity, destroy: " + this.getClass().getName());
                    instance.destroySelf();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != ctrlCallback) {
            ctrlCallback.onOnNewIntent(intent, BaseControllerActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != ctrlCallback) {
            ctrlCallback.onOnActivityResult(requestCode, resultCode, data, BaseControllerActivity.this);
        }
    }

}
