/*
 * Routes database statistic callbacks into the app's event reporting and trace log.
 */
package com.mivano.databox.db.base;

import com.alibaba.bee.DBStatisticInterface;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.spm.SpmUtil;

import java.util.Map;

public class PanDBStatisticInterface extends DBStatisticInterface {
    @Override
    public void customEvent(String dimen, Map<String, String> params) {
        SpmUtil.customEvent(dimen, params);
    }

    @Override
    public void trace(String traceTag, String traceKey, String message) {
        // Only the message reaches the trace log; traceTag and traceKey are not passed on.
        TraceUtil.trace(message);
    }
}
