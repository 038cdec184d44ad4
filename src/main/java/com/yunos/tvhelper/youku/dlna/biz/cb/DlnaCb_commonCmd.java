/*
 * Adapts a callback that yields either a response string or an int error code onto DlnaCb,
 * delivering at most one of new_success or new_failure on the main thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.CommonCmdCallback;

public abstract class DlnaCb_commonCmd extends DlnaCb implements CommonCmdCallback {

    public DlnaCb_commonCmd(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_commonCmd run() {
        runImp();
        return this;
    }

    public abstract void new_success(String response);

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            // The response travels unchanged in objs[0]; a null response is wrapped in a
            // one-element array and reaches new_success as null.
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
    public void success(String response) {
        // Runs on the caller's thread and only posts a message, leaving every state change to the
        // handler.
        threadSwithCall(MSG_WHAT_success, response);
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
