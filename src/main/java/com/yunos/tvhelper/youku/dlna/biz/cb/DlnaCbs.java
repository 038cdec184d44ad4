/*
 * Keeps the request indexes of running callbacks so the handler can tell whether a result is still
 * wanted; closeObj forgets all of them at once.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.util.HashSet;

public class DlnaCbs {

    public void addCb(DlnaCb cb) {
        AssertEx.logic(null != cb);
        // Each index may be registered only once; runImp's IDLE check keeps a callback from adding
        // itself twice.
        AssertEx.logic("duplicated cb: " + cb, !mPendingCbs.contains(cb.getReqIdx()));

        mPendingCbs.add(cb.getReqIdx());
    }

    public void closeObj() {
        LogEx.i(tag(), "hit, pending cb cnt: " + mPendingCbs.size());
        mPendingCbs.clear();
    }

    public boolean isExpectedCb(DlnaCb cb) {
        AssertEx.logic(null != cb);
        return mPendingCbs.contains(cb.getReqIdx());
    }

    public void removeCbIf(DlnaCb cb) {
        AssertEx.logic(null != cb);

        // Removing an index that is not present does nothing.
        mPendingCbs.remove(cb.getReqIdx());
    }

    public DlnaCbs() {
        LogEx.i(tag(), "hit");
    }

    public HashSet<Integer> mPendingCbs = new HashSet<Integer>();

    public final String tag() {
        return LogEx.tag(this);
    }
}
