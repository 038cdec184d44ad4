/*
 * Receives ACCS service callbacks, and every callback writes a trace line. onData also hands the
 * payload to a new AccsCmdHandler when the business-type extension header equals
 * AccsConsts.BIZ_TYPE_CMD. Other data pushes, and all responses, bind results and send results,
 * are only logged.
 */
package com.mivano.databox.accs;

import android.text.TextUtils;

import com.mivano.common.log.TraceUtil;
import com.taobao.accs.base.TaoBaseService;

import java.util.Map;

public class AccsService extends TaoBaseService {

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] bytes, ExtraInfo extraInfo) {
        TraceUtil.trace("[AccsService]onData, serviceId:", serviceId, ", userId:", userId, ", dataId:", dataId, ", data:", bytes, ", extra:", extraInfo);
        // A null extraInfo or a null header map skips command handling, so the payload is only
        // traced.
        if (extraInfo != null) {
            Map<ExtHeaderType, String> extHeader = extraInfo.extHeader;
            // TextUtils.equals accepts a missing header value, which simply fails the match.
            if (extHeader != null
                    && TextUtils.equals(extHeader.get(TaoBaseService.ExtHeaderType.TYPE_BUSINESS), AccsConsts.BIZ_TYPE_CMD)) {
                //处理云端推送的指令
                AccsCmdHandler cmdHandler = new AccsCmdHandler();
                // A fresh handler is built for each matching push; it has no fields, so nothing
                // carries over between pushes.
                cmdHandler.handle(bytes);
            }
        }
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        TraceUtil.trace("[AccsService]onBind, serviceId:", serviceId, ", errorCode:", errorCode, ", extra:", extraInfo);
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        TraceUtil.trace("[AccsService]onUnbind, serviceId:", serviceId, ", errorCode:", errorCode, ", extra:", extraInfo);
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        TraceUtil.trace("[AccsService]onSendData, serviceId:", serviceId, "dataId:", dataId, ", errorCode:", errorCode, ", extra:", extraInfo);
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] bytes, ExtraInfo extraInfo) {
        TraceUtil.trace("[AccsService]onResponse, serviceId:", serviceId, "dataId:", dataId, ", errorCode:", errorCode, ", response:", bytes, ", extra:", extraInfo);
    }

}
