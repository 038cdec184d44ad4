/*
 * Parses a pushed command payload into a JSON object and dispatches on its "cmd" field. GetLog is
 * the only value acted on, and it calls UploadTraceUtil.uploadLogOfLastFiveDay.
 */
package com.mivano.databox.accs;

import com.alibaba.fastjson.JSONObject;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.databox.develop.uploadtrace.UploadTraceUtil;

public class AccsCmdHandler {

    public static final String KEY_CMD = "cmd";

    public static final String CMD_GET_LOG = "GetLog";

    public void handle(byte[] cmdData) {
        JSONObject cmdJo = FastJsonProxy.parseObject(cmdData, JSONObject.class);
        // A null parse result is dropped without being traced.
        if (cmdJo == null) {
            return;
        }
        TraceUtil.trace("[AccsCmdHandler]onReceiverCmd, cmdData:", CollectionUtil.toString(cmdJo.entrySet()));
        String cmd = cmdJo.getString(KEY_CMD);
        // A missing cmd field does nothing, and so does any value other than GetLog.
        if (cmd == null) {
            return;
        }
        switch (cmd) {
            case CMD_GET_LOG:
                //捞取日志
                UploadTraceUtil.uploadLogOfLastFiveDay();
                break;
        }
    }

}
