/*
 * Keeps one process-wide registry of permission-change listeners and passes a change signal on to
 * them. createInst must run before getInst, and freeInstIf tears the instance down. closeObj then
 * asserts that every listener was unregistered first. Registering a listener calls it once
 * straight away, so it can read the current permission state without waiting for notifyChanged.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.permission;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.util.LinkedList;

public class PermissionObserver {

    public static PermissionObserver mInst;

    public static void createInst() {
        AssertEx.logic(mInst == null);
        mInst = new PermissionObserver();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            // mInst is cleared before closeObj runs, so haveInst already reports false while the
            // instance shuts down.
            PermissionObserver inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static PermissionObserver getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return (mInst != null);
    }

    public LinkedList<PermissionDef.IPermissionChangeListener> mListeners =
            new LinkedList<PermissionDef.IPermissionChangeListener>();

    private PermissionObserver() {
    }

    public final void closeObj() {
        AssertEx.checkEmptyArr(mListeners.toArray(), PermissionObserver.class.getName());
    }

    public void notifyChanged() {
        LogEx.i(tag(), "hit");
        // Iterating over a copied array lets a listener register or unregister during its own
        // callback without disturbing this loop.
        Object[] listeners = mListeners.toArray();
        for (Object listener : listeners) {
            ((PermissionDef.IPermissionChangeListener) listener).onPermissionChanged();
        }
    }

    public void registerListener(PermissionDef.IPermissionChangeListener listener) {
        AssertEx.logic(null != listener);
        // The same listener object may be registered only once; a second registration fails the
        // assertion instead of adding a duplicate.
        AssertEx.logic("duplicated register", !mListeners.contains(listener));
        mListeners.add(listener);
        listener.onPermissionChanged();
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public void unregisterListenerIf(PermissionDef.IPermissionChangeListener listener) {
        AssertEx.logic(null != listener);
        mListeners.remove(listener);
    }
}
