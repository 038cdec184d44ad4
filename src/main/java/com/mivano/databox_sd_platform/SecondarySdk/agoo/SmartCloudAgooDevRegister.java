/*
 * Callback passed to TaobaoRegister.register by SmartCloudAgoo.init. It only logs the device token
 * on success, or the error code and message on failure, and keeps no state.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.taobao.agoo.IRegister;

class SmartCloudAgooDevRegister extends IRegister {
    public static final String TAG = "SmartCloudAgoo";


    @Override
    public void onSuccess(String device) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAgooDevRegister.onSuccess] Agoo设备注册成功 " + device);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAgooDevRegister.onFailure] Agoo设备注册失败 " + errorCode + ", " + errorMsg);
    }
}
