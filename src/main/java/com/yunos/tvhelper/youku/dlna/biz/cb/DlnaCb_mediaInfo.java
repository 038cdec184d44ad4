/*
 * Adapts a callback that yields two strings and a long, or an int error code, onto DlnaCb, so that
 * at most one of new_success or new_failure runs on the main thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetMediaInfoCallback;

public abstract class DlnaCb_mediaInfo extends DlnaCb implements
        GetMediaInfoCallback {

    public DlnaCb_mediaInfo(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_mediaInfo run() {
        runImp();
        return this;
    }

    public abstract void new_success(String data1, String data2, long data3);

    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int what, Object[] objs) {
        if (MSG_WHAT_success == what) {
            // The three values sit in objs in the order success received them, with the long
            // autoboxed to Long.
            new_success((String) objs[0], (String) objs[1], (Long) objs[2]);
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
    public void success(String data1, String data2, long data3) {
        // Only the long is clamped: a negative value becomes 0, while the strings pass through
        // untouched.
        data3 = data3 >= 0 ? data3 : 0;

        threadSwithCall(MSG_WHAT_success, data1, data2, data3);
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
