/*
 * Adapts a callback that yields a long value or an int error code onto DlnaCb, clamping negative
 * values so that new_success never sees one, and runs at most one handler method on the main
 * thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetMediaDurationCallback;

public abstract class DlnaCb_duration extends DlnaCb implements
        GetMediaDurationCallback {

    public DlnaCb_duration(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_duration run() {
        runImp();
        return this;
    }

    public abstract void new_success(long data);

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            // The Long in objs[0] was autoboxed by threadSwithCall and is unboxed here.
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
        // Clamps any negative value to 0; e.g. -200 is posted as 0.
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
