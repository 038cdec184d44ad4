/*
 * Sends alarm text to a chat robot webhook as a JSON POST. The alarm method joins its arguments
 * and drops empty text or any call made while the network is unavailable. It builds one "[key]:
 * value" line per app info entry plus the alarm entry, then posts the result from a new background
 * thread. The other two methods only format their input for it.
 */
package com.mivano.common.log;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.request.Request;
import com.alibaba.fastjson.JSONObject;
import com.mivano.common.util.AppInfoUtil;
import com.mivano.common.util.CommonUtils;
import com.mivano.common.util.DoraemonHelper;
import com.mivano.common.util.StringUtil;
import com.mivano.common.util.network.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class RobotAlarmUtil {

    public static final String TAG = "robotAlarm";

    public static final String ALARM_URL = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN";

    public static final String KEY_MSG_TYPE = "msgtype";
    public static final String KEY_MSG_TYPE_TEXT = "text";
    public static final String KEY_ALARM = "alarm";
    public static final String KEY_TEXT = "text";
    public static final String KEY_TEXT_CONTENT = "content";

    public static final String PROTOCOL_CHARSET = "utf-8";
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    public static void alarmException(String content, Throwable error) {
        // A null error suppresses the alarm entirely, even when content is non-empty.
        if (null == error) {
            return;
        }
        String stackMsg = CommonUtils.getStackMsg(error);
        alarm(content, stackMsg);
    }

    public static void alarmRpcFailed(String method, String errCode, String errMessage) {
        alarm("RpcFailed, method:", method, ", code:", errCode, ", reason:", errMessage);
    }

    public static void alarm(Object... contents) {
        final String content = StringUtil.toString(contents);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            // 无网络直接返回,不产生报警
            return;
        }

        StringBuilder extraInfoBuff = new StringBuilder();
        Map<String, String> infoMap = AppInfoUtil.getInfo();
        // The content goes into the info map under "alarm", so it is listed among the app info
        // lines rather than on its own.
        infoMap.put(KEY_ALARM, content);
        for (Map.Entry<String, String> map : infoMap.entrySet()) {
            if (null == map) {
                continue;
            }
            extraInfoBuff.append("[").append(map.getKey()).append("]: ").append(map.getValue()).append("\n");
        }

        // Built on the calling thread, so the worker only captures a finished string.
        final String extraInfo = extraInfoBuff.toString();

        DoraemonHelper.createThread(TAG).start(() -> {
            Request request = (Request) Doraemon.getArtifact("REQUEST");
            // 1 = POST
            request.setMethod(1);
            request.setPriority(Priority.LOW);
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);

            // The body shape is {"msgtype":"text","text":{"content":extraInfo}}, encoded as UTF-8
            // to match the Content-Type header.
            JSONObject params = new JSONObject();
            JSONObject text = new JSONObject();
            try {
                text.put(KEY_TEXT_CONTENT, extraInfo);
                params.put(KEY_MSG_TYPE, KEY_MSG_TYPE_TEXT);
                params.put(KEY_TEXT, text);

                request.setRequestHeaders(headers);
                request.setRequestBody(params.toString().getBytes(PROTOCOL_CHARSET));
                request.setRequestUrl(ALARM_URL);
                request.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

}
