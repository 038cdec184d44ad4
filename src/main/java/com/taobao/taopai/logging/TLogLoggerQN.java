package com.taobao.taopai.logging;

import com.taobao.tao.log.TLog;

import unnamed.StringUtils2;

public class TLogLoggerQN extends TLogLogger {

    /**
     * Every module name is prefixed, so module "record" is logged as "taopai/record".
     */
    public static final String MODULE_PREFIX = "taopai/";

    @Override
    public void d(String module, String tag, Throwable t) {
        // The second argument and the throwable are merged into one message text.
        TLog.logd(StringUtils2.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void e(String module, String tag, Throwable t) {
        TLog.loge(StringUtils2.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void i(String module, String tag, Throwable t) {
        TLog.logi(StringUtils2.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void v(String module, String tag, Throwable t) {
        TLog.logv(StringUtils2.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

    @Override
    public void w(String module, String tag, Throwable t) {
        TLog.logw(StringUtils2.concat(MODULE_PREFIX, module), mergeMessage(tag, t));
    }

}
