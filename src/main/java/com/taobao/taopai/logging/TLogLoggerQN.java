/*
 * Forwards each log level to the matching TLog call, prefixing the module with "taopai/" (so
 * "edit" becomes "taopai/edit") and merging the tag and throwable into one message through the
 * inherited mergeMessage.
 */
package com.taobao.taopai.logging;

import com.taobao.tao.log.TLog;

import unnamed.StringUtils;

public class TLogLoggerQN extends TLogLogger {

    public static final String MODULE_PREFIX = "taopai/";

    @Override
    public void d(String module, String tag, Throwable t) {
        TLog.logd(StringUtils.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void e(String module, String tag, Throwable t) {
        TLog.loge(StringUtils.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void i(String module, String tag, Throwable t) {
        TLog.logi(StringUtils.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void v(String module, String tag, Throwable t) {
        TLog.logv(StringUtils.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void w(String module, String tag, Throwable t) {
        TLog.logw(StringUtils.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

}
