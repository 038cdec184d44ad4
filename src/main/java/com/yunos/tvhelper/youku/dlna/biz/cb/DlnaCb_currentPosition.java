/*
 * Adapts a callback that yields a long value or an int error code onto DlnaCb, so that at most one
 * of new_success or new_failure runs on the main thread. Negative values are clamped before they
 * are posted.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;

public abstract class DlnaCb_currentPosition extends DlnaCb implements
        GetCurrentPositionCallback {

    public DlnaCb_currentPosition(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_currentPosition run() {
        runImp();
        return this;
    }

    public abstract void new_success(long data);

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            // threadSwithCall's varargs autoboxed the long to Long, so this cast unboxes it back.
            new_success((Long) objs[0]);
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
    public void success(long data) {
        // Clamps negative values to 0; e.g. -1 becomes 0, while 1500 passes through unchanged.
        data = data >= 0 ? data : 0;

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
