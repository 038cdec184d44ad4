/*
 * Keeps an ordered list of projection listeners and passes each projection event to all of them.
 * Each notify method loops over a snapshot array, so a callback can register or unregister
 * listeners without changing the loop in progress. When a listener registers during a projection,
 * it is replayed the events it missed, based on the current projection state from DlnaApiBu.
 * closeObj asserts the list is empty, so every listener must be unregistered before it is called.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.LinkedList;

public class DlnaProjListeners {
    /**
     * Holds listeners in registration order; notifyProjExit walks this order backwards and the
     * other notify methods walk it forwards.
     */
    public LinkedList<DlnaPublic.IDlnaProjListener> mListeners = new LinkedList<DlnaPublic.IDlnaProjListener>();

    public DlnaProjListeners() {
        LogEx.i(tag(), "hit");
    }

    public void closeObj() {
        LogEx.i(tag(), "hit");
        // Asserts that no listener is still registered at close.
        AssertEx.checkEmptyArr(mListeners.toArray(), "dlna proj listener");
    }

    public void notifyProjExit(DlnaPublic.DlnaProjExitReason reason) {
        LogEx.i(tag(), "hit, reason: " + reason);

        // The toArray snapshot fixes the set of listeners notified, even if a callback unregisters
        // itself or others.
        Object[] arr = mListeners.toArray();

        // notify in reverse register order
        for (int i = arr.length - 1; i >= 0; --i) {
            ((DlnaPublic.IDlnaProjListener) arr[i]).onProjExit(reason);
        }
    }

    public void notifyProjReqResult() {
        LogEx.i(tag(), "hit");

        Object[] arr = mListeners.toArray();

        // The result code sent to listeners is fixed at 0.
        for (int i = 0; i < arr.length; ++i) {
            ((DlnaPublic.IDlnaProjListener) arr[i]).onProjReqResult(0);
        }
    }

    public void notifyProjReqStart() {
        LogEx.i(tag(), "hit");

        Object[] arr = mListeners.toArray();

        for (int i = 0; i < arr.length; ++i) {
            ((DlnaPublic.IDlnaProjListener) arr[i]).onProjReqStart();
        }
    }

    public void notifyProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
        LogEx.i(tag(), "hit, reason: " + reason + ", mode: " + mode);

        Object[] arr = mListeners.toArray();

        for (int i = 0; i < arr.length; ++i) {
            ((DlnaPublic.IDlnaProjListener) arr[i]).onProjSucc(reason, mode);
        }
    }

    public void notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr playerAttr) {
        Object[] arr = mListeners.toArray();

        for (int i = 0; i < arr.length; ++i) {
            ((DlnaPublic.IDlnaProjListener) arr[i]).onUpdatePlayerAttr(playerAttr);
        }
    }

    public void registerListener(DlnaPublic.IDlnaProjListener listener) {
        AssertEx.logic(listener != null);
        // Duplicates are rejected by assertion; contains compares listeners with equals.
        AssertEx.logic("duplicated register", !mListeners.contains(listener));

        mListeners.add(listener);

        // Replay for late registrants: STARTING sends only the start event, while PLAYING sends
        // start, result 0, then the success events in the same order as a live projection.
        if (DlnaApiBu.api().proj().stat() == DlnaPublic.DlnaProjStat.STARTING) {
            listener.onProjReqStart();

        } else if (DlnaApiBu.api().proj().stat() == DlnaPublic.DlnaProjStat.PLAYING) {
            // simulation

            listener.onProjReqStart();

            listener.onProjReqResult(0);

            if (DlnaApiBu.api().proj().isPlayerStatReady()) {
                listener.onProjSucc(DlnaPublic.DlnaProjSuccReason.STAT, DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG);
            }

            if (DlnaApiBu.api().proj().isPlayerProgReady()) {
                // Example: if both status and progress are ready, the listener gets
                // onProjSucc(STAT, STAT_OR_PROG) and then onProjSucc(PROG, STAT_AND_PROG).
                DlnaPublic.DlnaProjSuccMode mode = DlnaApiBu.api().proj().isPlayerStatReady() ? DlnaPublic.DlnaProjSuccMode.STAT_AND_PROG : DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG;
                listener.onProjSucc(DlnaPublic.DlnaProjSuccReason.PROG, mode);
            }

            // Only attributes the projection currently reports as available are replayed.
            for (DlnaPublic.DlnaPlayerAttr attr : DlnaPublic.DlnaPlayerAttr.values()) {
                if (DlnaApiBu.api().proj().isPlayerAttrAvail(attr)) {
                    listener.onUpdatePlayerAttr(attr);
                }
            }
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public void unregisterListenerIf(DlnaPublic.IDlnaProjListener listener) {
        AssertEx.logic(listener != null);

        // remove returns false for an unknown listener, so unregistering one that is not present
        // does nothing.
        if (mListeners.remove(listener)) {
            // Mirrors the registration replay: a listener that saw a projection begin also gets an
            // exit event unless projection is IDLE.
            if (DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE) {
                listener.onProjExit(DlnaPublic.DlnaProjExitReason.UNREGISTER_LISTENER);
            }
        }
    }
}
