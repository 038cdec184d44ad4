/*
 * Saves an image at a URL to the device's DCIM storage for the saveImage action. It reads "url"
 * from the JSON params and hands it to ImageTool.saveImageToDCIM. The save callback then sends
 * success, or an error carrying a "msg" field. An empty URL or unparsable params answer an error
 * right away.
 */
package com.mivano.databox_sd_platform.SecondarySdk.windvane;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.util.ImageTool;
import android.text.TextUtils;
import android.util.Log;

import com.mivano.databox_sd_platform.SmartCloudApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class WVImages extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, final WVCallBackContext callback) {

        // Only the saveImage action is handled. Any other action returns false without replying.
        if (TextUtils.equals(action, SmartCloudWindVaneJSBridge.ACTION_SAVE_IMAGE)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // A missing url key gives "", which takes the "url is empty" error branch.
                final String imgUrl = jsonObject.optString("url", "");
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The reply comes from this callback: success on save, or an error carrying
                    // the message in the "msg" field.
                    ImageTool.saveImageToDCIM(SmartCloudApplication.getCtx(), imgUrl, new ImageTool.ImageSaveCallback() {
                        @Override
                        public void success() {
                            callback.success();
                        }

                        @Override
                        public void error(String msg) {
                            WVResult msgResult = new WVResult();
                            msgResult.addData("msg", msg);
                            callback.error(msgResult);
                            Log.d("saveImageError", msg);
                        }
                    });
                } else {
                    WVResult emptyResult = new WVResult();
                    emptyResult.addData("msg", "url is empty");
                    callback.error(emptyResult);
                }
            } catch (JSONException e) {
                WVResult result = new WVResult();
                result.addData("msg", e.getMessage());
                callback.error(result);
            }
            // Returns true even when the save fails, because failures are reported through the
            // callback rather than the return value.
            return true;
        } else {
            return false;
        }
    }
}
