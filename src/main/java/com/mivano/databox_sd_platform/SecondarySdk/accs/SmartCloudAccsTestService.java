/*
 * Handles messages for the test service tag that SmartCloudAccsReceiver maps to this class. Every
 * callback only logs its arguments, including the extra info, and sends no reply. It therefore
 * serves to confirm that data, bind, unbind, send and response events reach the app.
 */
package com.mivano.databox_sd_platform.SecondarySdk.accs;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.taobao.accs.base.TaoBaseService;

public class SmartCloudAccsTestService extends TaoBaseService {
    public static final String TAG = "SmartCloudAccsTstSrvice";

    @Override
    public void onData(String s, String s1, String s2, byte[] bytes, ExtraInfo extraInfo) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsTestService.onData] s=" + s + ", s1=" + s1 + ", s2=" + s2
                + ",bytes+" + bytes + ", extraInfo=" + extraInfo);
    }

    @Override
    public void onBind(String s, int i, ExtraInfo extraInfo) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsTestService.onBind] s=" + s + ", i=" + i + ", extraInfo=" + extraInfo);
    }

    @Override
    public void onUnbind(String s, int i, ExtraInfo extraInfo) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsTestService.onUnbind] s=" + s + ", i=" + i + ", extraInfo=" + extraInfo);
    }

    @Override
    public void onSendData(String s, String s1, int i, ExtraInfo extraInfo) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsTestService.onSendData] s=" + s + ",s1=" + s1 + ", i=" + i + ", extraInfo=" + extraInfo);
    }

    /**
     * The response payload bytes are received but left out of the log line, unlike in onData.
     */
    @Override
    public void onResponse(String s, String s1, int i, byte[] bytes, ExtraInfo extraInfo) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsTestService.onResponse] s=" + s + ",s1=" + s1 + ", i=" + i + ", extraInfo=" + extraInfo);
    }
}
