/*
 * Adapts a callback that yields a string or an int error code onto DlnaCb, so that at most one of
 * new_success or new_failure runs on the main thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetCurrentURICallback;

public abstract class DlnaCb_currentUri extends DlnaCb implements
        GetCurrentURICallback {

    public DlnaCb_currentUri(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_currentUri run() {
        runImp();
        return this;
    }

    public abstract void new_success(String data);

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            // The string is passed through as received, including null.
            new_success((String) objs[0]);
        } else if (MSG_WHAT_failure == what) {
            new_failure((Integer) objs[0]);
        }
    }

    @Override
    public void closeObj() {
        super.closeObj();
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void success(String data) {
        // Only queues the result; the RUNNING and DlnaCbs checks happen later on the handler's
        // thread.
        threadSwithCall(MSG_WHAT_success, data);
    }

    @Override
    public void failure(int resp) {
        threadSwithCall(MSG_WHAT_failure, resp);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public static final int MSG_WHAT_success = 1;
    public static final int MSG_WHAT_failure = 2;
}
