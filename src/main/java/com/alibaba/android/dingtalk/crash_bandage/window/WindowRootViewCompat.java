/*
 * Hooks the framework's WindowManagerGlobal singleton once, on first getInstance, so registered
 * listeners hear about window roots being added or removed. The constructor takes its lock and
 * mViews list by reflection, then replaces mRoots with a copied list whose add and remove
 * overrides call the listeners, and reports success or the first failing step to ViabilityManager.
 * Steps run in order and stop at the first failure, so a failure leaves that field and all later
 * ones null. rootViews and viewRoots are read as parallel lists: the view at index i belongs to
 * the root at index i.
 */
package com.alibaba.android.dingtalk.crash_bandage.window;

import android.view.View;
import android.view.ViewRootImpl;

import com.alibaba.android.dingtalk.crash_bandage.CBLog;
import com.alibaba.android.dingtalk.crash_bandage.statistic.ViabilityManager;
import com.alibaba.android.dingtalk.crash_bandage.statistic.ViabilityResult;
import com.alibaba.android.dingtalk.crash_bandage.statistic.ViabilityType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WindowRootViewCompat {
    public static final String HOOK_WINDOW_MANAGER_GLOBAL_SUCCESS = "Hook WindowManagerGlobal success";

    /**
     * WindowManagerGlobal's own mLock, held here only while replaying existing windows to a new
     * listener.
     */
    public Object lock;

    /**
     * Live reference to the framework's mViews list, not a copy.
     */
    public List<View> rootViews;

    public List<ViewRootImpl> viewRoots;

    public final List<IWindowChangeListener> changeListeners = new ArrayList<>();

    public static class InstanceHolder {
        public static final WindowRootViewCompat INSTANCE = new WindowRootViewCompat();

        private InstanceHolder() {
        }
    }


    public static WindowRootViewCompat getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private WindowRootViewCompat() {

        Class<?> windowManagerGlobalCls = null;
        Object windowManagerGlobal = null;
        try {
            windowManagerGlobalCls = Class.forName("android.view.WindowManagerGlobal");
            // getInstance is static, so the class passed as the receiver is ignored.
            windowManagerGlobal = windowManagerGlobalCls.getDeclaredMethod("getInstance").invoke(windowManagerGlobalCls);
        } catch (Throwable throwable) {
            CBLog.log(throwable.getLocalizedMessage(), throwable);
        }
        if (windowManagerGlobalCls == null || windowManagerGlobal == null) {
            ViabilityManager.getInstance().notifyViabilityEvent(ViabilityType.WINDOW_MANAGER_HOOK, ViabilityResult.FAIL, WindowManagerHookResult.FIND_WINDOW_MANAGER_FAIL.getErrorCode());
            return;
        }

        try {
            Field lockField = windowManagerGlobalCls.getDeclaredField("mLock");
            lockField.setAccessible(true);
            lock = lockField.get(windowManagerGlobal);
            lockField.setAccessible(false);
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
            ViabilityManager.getInstance().notifyViabilityEvent(ViabilityType.WINDOW_MANAGER_HOOK, ViabilityResult.FAIL, WindowManagerHookResult.FIND_LOCK_FAIL.getErrorCode());
            return;
        }

        try {
            Field viewsField = windowManagerGlobalCls.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            rootViews = (List<View>) viewsField.get(windowManagerGlobal);
            viewsField.setAccessible(false);
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
            ViabilityManager.getInstance().notifyViabilityEvent(ViabilityType.WINDOW_MANAGER_HOOK, ViabilityResult.FAIL, WindowManagerHookResult.FIND_VIEWS_FAIL.getErrorCode());
            return;
        }

        try {
            Field rootsField = windowManagerGlobalCls.getDeclaredField("mRoots");
            rootsField.setAccessible(true);
            // A null mRoots makes the copy in getProxy throw, which lands in the catch below and
            // reports FIND_ROOTS_FAIL.
            ArrayList<ViewRootImpl> mRoots = (ArrayList<ViewRootImpl>) rootsField.get(windowManagerGlobal);
            viewRoots = getProxy(mRoots);
            // From here the framework adds to and removes from the proxy, which starts with every
            // root present at hook time.
            rootsField.set(windowManagerGlobal, viewRoots);
            rootsField.setAccessible(false);
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
            ViabilityManager.getInstance().notifyViabilityEvent(ViabilityType.WINDOW_MANAGER_HOOK, ViabilityResult.FAIL, WindowManagerHookResult.FIND_ROOTS_FAIL.getErrorCode());
            return;
        }

        CBLog.log(HOOK_WINDOW_MANAGER_GLOBAL_SUCCESS);
        ViabilityManager.getInstance().notifyViabilityEvent(ViabilityType.WINDOW_MANAGER_HOOK, ViabilityResult.SUCCESS, WindowManagerHookResult.SUCCESS.getErrorCode());
    }

    public final ArrayList<ViewRootImpl> getProxy(ArrayList<ViewRootImpl> mRoots) {
        // Each override finds the matching view in rootViews by index and notifies only when
        // rootViews already has an entry there; listeners run synchronously on the thread changing
        // the list.
        ArrayList<ViewRootImpl> result = new ArrayList<ViewRootImpl>(mRoots) {
            @Override
            public boolean add(ViewRootImpl viewRootImpl) {
                CBLog.log("add new ViewRootImpl");
                boolean result = super.add(viewRootImpl);
                // indexOf gives the first match, which is the new last slot unless the same root
                // was already present; e.g. with 2 roots and 2 views the new root sits at index 2,
                // so its view must already be in rootViews at index 2, or no listener is told.
                int index = indexOf(viewRootImpl);
                if (index >= 0 && rootViews != null && rootViews.size() > index) {
                    final View rootView = rootViews.get(index);
                    for (final IWindowChangeListener listener : changeListeners) {
                        listener.onAddWindow(viewRootImpl, rootView);
                    }
                }
                return result;
            }

            @Override
            public ViewRootImpl remove(final int index) {
                CBLog.log("remove ViewRootImpl index, index = " + index);
                // The view is read after the root is removed, using the same index, so this relies
                // on rootViews still holding that window's view.
                ViewRootImpl removeViewRootImpl = super.remove(index);
                if (index >= 0 && rootViews != null && rootViews.size() > index) {
                    final View rootView = rootViews.get(index);
                    for (final IWindowChangeListener listener : changeListeners) {
                        listener.onRemoveWindow(removeViewRootImpl, rootView);
                    }
                }
                return removeViewRootImpl;
            }

            @Override
            public boolean remove(Object viewRootImpl) {
                // The index is taken before removal, since afterwards indexOf would no longer find
                // the root.
                int index = indexOf(viewRootImpl);
                CBLog.log("remove ViewRootImpl object, index = " + index);
                boolean removeResult = super.remove(viewRootImpl);
                if (index >= 0 && rootViews != null && rootViews.size() > index) {
                    final View rootView = rootViews.get(index);
                    for (final IWindowChangeListener listener : changeListeners) {
                        listener.onRemoveWindow((ViewRootImpl) viewRootImpl, rootView);
                    }
                }
                return removeResult;
            }
        };
        return result;
    }

    public void addWindowChangeListener(final IWindowChangeListener listener) {
        if (listener == null) {
            return;
        }
        // The listener is kept even if the hook failed, but then no replay happens because one of
        // the fields below is null.
        this.changeListeners.add(listener);

        if (viewRoots == null) {
            return;
        }
        if (rootViews == null) {
            return;
        }
        if (lock == null) {
            return;
        }

        // Holding the framework's lock keeps both lists from changing while every existing window
        // is replayed to the listener as an add.
        synchronized (lock) {
            for (int i = 0; i < viewRoots.size(); i++) {
                listener.onAddWindow(viewRoots.get(i), rootViews.get(i));
            }
        }
    }

    public void removeWindowChangeListener(final IWindowChangeListener listener) {
        if (listener == null) {
            return;
        }
        this.changeListeners.remove(listener);
    }
}
