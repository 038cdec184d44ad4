/*
 * Adapts a callback that reports either bare success or an int error code onto DlnaCb, so that at
 * most one of new_success or new_failure runs on the main thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.ActionCallback;

public abstract class DlnaCb_action extends DlnaCb implements ActionCallback {

    public DlnaCb_action(DlnaCbs cbs) {
        super(cbs);
    }

    /**
     * Starts the request and returns this, so creation, start and hand-off can be chained in one
     * expression.
     */
    public DlnaCb_action run() {
        runImp();
        return this;
    }

    public abstract void new_success();

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            new_success();
        } else if (MSG_WHAT_failure == what) {
            // The error code arrives boxed as an Integer in objs[0].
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
    public void success() {
        threadSwithCall(MSG_WHAT_success);
    }

    @Override
    public void failure(int resp) {
        threadSwithCall(MSG_WHAT_failure, resp);
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public static final int MSG_WHAT_success = 1;
    public static final int MSG_WHAT_failure = 2;
}
