/*
 * Routes log lines from the ITlog interface to the TLog library under the shared
 * TLogPublic.TLOG_MODULE module, keeping one instance in the static mInst. Each level method
 * checks the "tlog" module status first and silently drops the message when it is not available.
 */
package com.yunos.tvhelper.support.biz.tlog;

import com.taobao.tao.log.TLog;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.TLogPublic;

public class TpTlog implements TLogPublic.ITlog {
// singleton
public static TpTlog mInst;
public TpTlog() {
}
public final void close() {
}
/**
 * Returns early when an instance already exists, so repeated calls keep the first one.
 */
public static void createInst() {
    if (null != mInst) {
        return;
    }

    synchronized (TpTlog.class) {
        mInst = new TpTlog();
    }
}
public static void freeInst() {
    if (null == mInst) {
        return;
    }

    TpTlog tmp = mInst;
    mInst = null;
    tmp.close();
}
/**
 * Does not assert, so it returns null before createInst or after freeInst.
 */
public static TpTlog getInst() {
    return mInst;
}
public boolean haveInst() {
    return null != mInst;
}

// impl ITlog
@Override
public void loge(String tag, String msg) {
    if (LegoApp.mstat("tlog").mAvailable) {
        TLog.loge(TLogPublic.TLOG_MODULE, tag, msg);
    }
}
@Override
public void logw(String tag, String msg) {
    if (LegoApp.mstat("tlog").mAvailable) {
        TLog.logw(TLogPublic.TLOG_MODULE, tag, msg);
    }
}
@Override
public void logi(String tag, String msg) {
    if (LegoApp.mstat("tlog").mAvailable) {
        TLog.logi(TLogPublic.TLOG_MODULE, tag, msg);
    }
}
@Override
public void logd(String tag, String msg) {
    if (LegoApp.mstat("tlog").mAvailable) {
        TLog.logd(TLogPublic.TLOG_MODULE, tag, msg);
    }
}
@Override
public void logv(String tag, String msg) {
    if (LegoApp.mstat("tlog").mAvailable) {
        TLog.logv(TLogPublic.TLOG_MODULE, tag, msg);
    }
}

} // class
