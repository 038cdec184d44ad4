/*
 * Adapts a callback that yields an int value or an int error code onto DlnaCb, so that at most one
 * of new_success or new_failure runs on the main thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetVolumeCallback;

public abstract class DlnaCb_getVolume extends DlnaCb implements
        GetVolumeCallback {

    public DlnaCb_getVolume(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_getVolume run() {
        runImp();
        return this;
    }

    public abstract void new_success(int data);

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            // Both branches cast objs[0] to Integer; the code in arg1, not the type, tells a value
            // from an error.
            new_success((Integer) objs[0]);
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
    public void success(int data) {
        // The int is posted as reported, with no clamping, unlike the long-valued callbacks.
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
