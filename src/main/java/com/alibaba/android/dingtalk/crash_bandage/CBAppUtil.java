/*
 * Finds the app's top-level window root views and uses them to decide whether every window is
 * hidden and which Activity owns the topmost live visible window. getWindowViewList picks one
 * lookup by API level: the public WindowInspector from API 29, otherwise reflection on the hidden
 * WindowManagerImpl and WindowManagerGlobal classes. Each reflected class or field is cached in a
 * static together with a flag that is set after the first attempt, so a failed lookup is not
 * retried. The list-taking overloads do the judging, and failures are logged through CBLog and end
 * as false or null.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inspector.WindowInspector;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * 系统相关
 */
public class CBAppUtil {

    public static final String GLOBAL_FIELD_NAME = "mGlobal";

    public static final String VIEWS_FIELD_NAME = "mViews";

    /**
     * Cached WindowManagerImpl class; it stays null both before the first lookup and after a
     * failed one, and the flag below tells these apart.
     */
    public static Class sWindowManagerImplClass;

    public static boolean sHasFindWindowManagerImplClass;

    public static Class sWindowManagerGlobalClass;

    public static boolean sHasFindWindowManagerGlobalClass;

    /**
     * Each Field cache below follows the same pattern: it is looked up at most once and is paired
     * with a has-tried flag that is set whatever the outcome.
     */
    public static Field sGlobalField;

    public static boolean sHasFindGlobalField;

    public static Field sViewListField;

    public static boolean sHasFindViewList;

    /**
     * This is the same mViews field of WindowManagerGlobal as sViewListField, but cached
     * separately; the API 17 path reads it as an array and the API 19 path reads it as a List.
     */
    public static Field sViewArrayField;

    public static boolean sHasFindViewArray;

    public static Field sViewArrayFieldV14;

    public static boolean sHasFindViewArrayV14;

    /**
     * 所有的窗口是否都不可见（后台）
     */
    public static boolean isAppBackgroundCompat() {
        // A missing context yields false, so an unknown state counts as foreground; any throwable
        // from the lookup or the check is logged and also yields false.
        try {
            Context context = CrashBandageContext.getContext();
            if (context == null) {
                return false;
            }
            List windowViewList = getWindowViewList(context);
            return isAppBackgroundCompat(windowViewList);
        } catch (Throwable throwable) {
            CBLog.log(throwable.getLocalizedMessage(), throwable);
        }
        return false;
    }

    /**
     * 获取前台 Top Non-Destroy Activity
     */
    public static Activity getForegroundTopActivityCompat() {
        Context context = CrashBandageContext.getContext();
        if (context == null) {
            return null;
        }
        // No catch is needed here because getWindowViewList already turns lookup failures into
        // null, which the overload maps to a null Activity.
        List windowViewList = getWindowViewList(context);
        Activity compat = getForegroundTopActivityCompat(windowViewList);
        return compat;
    }

    public static List getWindowViewList(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Checks run from the newest to the oldest API, so the first match wins; for example,
            // SDK 23 fails the Q (29) test and passes KITKAT (19), taking the mGlobal/mViews List
            // path. Below API 14 nothing matches and null is returned.
            if (isCompatibleApiLevel(Build.VERSION_CODES.Q)) {
                return getWindowViewsV29();
            }
            if (isCompatibleApiLevel(Build.VERSION_CODES.KITKAT)) {
                return getWindowViewsV19(context);
            }
            if (isCompatibleApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                return getWindowViewsV17(context);
            }
            if (isCompatibleApiLevel(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                return getWindowViewsV14(context);
            }
        } catch (Throwable throwable) {
            CBLog.log(throwable.getLocalizedMessage(), throwable);
        }
        return null;
    }

    public static List getWindowViewsV29() {
        List viewList = null;
        // This guard keeps the API 29 WindowInspector call from being reached on older devices
        // when the method is called directly.
        if (Build.VERSION.SDK_INT >= 29) {
            viewList = WindowInspector.getGlobalWindowViews();
        }
        return viewList;
    }

    public static List getWindowViewsV19(Context context) {
        List viewList = null;

        // Reads WindowManagerImpl.mGlobal from the context's window manager, then reads that
        // object's mViews, accepting it only when it is a List; any missing step returns null.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return viewList;
        }
        Object windowManagerImpl_mGlobal = getProperty(windowManager, getGlobalField());
        if (windowManagerImpl_mGlobal == null) {
            return viewList;
        }
        Object windowManagerGlobal_mViews = getProperty(windowManagerImpl_mGlobal, getViewListField());
        if (windowManagerGlobal_mViews instanceof List) {
            viewList = (List) windowManagerGlobal_mViews;
        }
        return viewList;
    }

    public static List getWindowViewsV17(Context context) {
        List viewList = null;

        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return viewList;
        }
        Object windowManagerImpl_mGlobal = getProperty(windowManager, getGlobalField());
        if (windowManagerImpl_mGlobal == null) {
            return viewList;
        }
        // On API 17 and 18 the same mGlobal path is used, but mViews is expected to be an array,
        // which Arrays.asList wraps as a fixed-size list backed by it.
        Object windowManagerGlobal_mViews = getProperty(windowManagerImpl_mGlobal, getViewArrayField());
        if (windowManagerGlobal_mViews != null && windowManagerGlobal_mViews.getClass().isArray()) {
            viewList = Arrays.asList((Object[]) windowManagerGlobal_mViews);
        }
        return viewList;
    }

    public static List getWindowViewsV14(Context context) {
        List viewList = null;

        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return viewList;
        }
        // Before API 17 the views array is read straight from WindowManagerImpl, with no mGlobal
        // step.
        Object windowManagerImpl_mViews = getProperty(windowManager, getViewArrayFieldV14());
        if (windowManagerImpl_mViews != null && windowManagerImpl_mViews.getClass().isArray()) {
            viewList = Arrays.asList((Object[]) windowManagerImpl_mViews);
        }
        return viewList;
    }

    /**
     * A null list means the lookup failed and gives false, treating the app as foreground; an
     * empty list gives true. Otherwise a single shown View is enough for false, and non-View
     * entries are skipped; for example, [hidden, shown] returns false and [hidden, hidden] returns
     * true.
     */
    public static boolean isAppBackgroundCompat(List windowViewList) {
        if (windowViewList == null) {
            return false;
        }
        if (windowViewList.isEmpty()) {
            return true;
        }
        for (Object item : windowViewList) {
            if (item instanceof View) {
                View view = (View) item;
                if (view.isShown()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static Activity getForegroundTopActivityCompat(List windowViewList) {
        Activity activity = null;

        if (windowViewList == null) {
            return activity;
        }
        if (windowViewList.isEmpty()) {
            return activity;
        }

        // Walks from the last entry to the first and stops at the first window that is shown,
        // contains android.R.id.content, unwraps to an Activity, and is neither finishing nor
        // destroyed, so the last qualifying window in list order wins.
        for (int index = windowViewList.size() - 1; index >= 0; index--) {
            Object window = windowViewList.get(index);
            if (window instanceof View) {
                View view = (View) window;
                if (!view.isShown()) {
                    continue;
                }
                View content = view.findViewById(android.R.id.content);
                if (content == null) {
                    continue;
                }
                Activity windowActivity = extractActivity(content.getContext());
                if (windowActivity == null) {
                    continue;
                }
                if (windowActivity.isFinishing()) {
                    continue;
                }
                // isDestroyed exists only from API 17, so older devices skip this check.
                if (isCompatibleApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR1) && windowActivity.isDestroyed()) {
                    continue;
                }
                activity = windowActivity;
                break;
            }
        }
        return activity;
    }

    /**
     * The Activity test comes first because Activity is itself a ContextWrapper; otherwise base
     * contexts are unwrapped recursively, and a chain that ends in a non-wrapper context gives
     * null.
     */
    public static Activity extractActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return extractActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean isCompatibleApiLevel(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * The class is loaded by name once; the flag is set even when the class is missing, so later
     * calls return null without retrying.
     */
    public static Class getWindowManagerImplClass() {
        if (sWindowManagerImplClass == null && !sHasFindWindowManagerImplClass) {
            try {
                sWindowManagerImplClass = Class.forName("android.view.WindowManagerImpl");
            } catch (ClassNotFoundException e) {
                CBLog.log(e.getLocalizedMessage(), e);
            }
            sHasFindWindowManagerImplClass = true;
        }
        return sWindowManagerImplClass;
    }

    public static Class getWindowManagerGlobalClass() {
        if (sWindowManagerGlobalClass == null && !sHasFindWindowManagerGlobalClass) {
            try {
                sWindowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            } catch (ClassNotFoundException e) {
                CBLog.log(e.getLocalizedMessage(), e);
            }
            sHasFindWindowManagerGlobalClass = true;
        }
        return sWindowManagerGlobalClass;
    }

    public static Field getGlobalField() {
        Class windowManagerImplClass = getWindowManagerImplClass();
        // The field is only searched for when its class was found; if the class is missing this
        // flag never gets set, but the class lookup itself is not repeated.
        if (windowManagerImplClass != null && sGlobalField == null && !sHasFindGlobalField) {
            try {
                sGlobalField = windowManagerImplClass.getDeclaredField(GLOBAL_FIELD_NAME);
            } catch (NoSuchFieldException e) {
                CBLog.log(e.getLocalizedMessage(), e);
            }
            sHasFindGlobalField = true;
        }
        return sGlobalField;
    }

    public static Field getViewListField() {
        Class windowManagerGlobalClass = getWindowManagerGlobalClass();
        if (windowManagerGlobalClass != null && sViewListField == null && !sHasFindViewList) {
            try {
                sViewListField = windowManagerGlobalClass.getDeclaredField(VIEWS_FIELD_NAME);
            } catch (NoSuchFieldException e) {
                CBLog.log(e.getLocalizedMessage(), e);
            }
            sHasFindViewList = true;
        }
        return sViewListField;
    }

    public static Field getViewArrayField() {
        Class windowManagerGlobalClass = getWindowManagerGlobalClass();
        if (windowManagerGlobalClass != null && sViewArrayField == null && !sHasFindViewArray) {
            try {
                sViewArrayField = windowManagerGlobalClass.getDeclaredField(VIEWS_FIELD_NAME);
            } catch (NoSuchFieldException e) {
                CBLog.log(e.getLocalizedMessage(), e);
            }
            sHasFindViewArray = true;
        }
        return sViewArrayField;
    }

    public static Field getViewArrayFieldV14() {
        Class windowManagerImplClass = getWindowManagerImplClass();
        if (windowManagerImplClass != null && sViewArrayFieldV14 == null && !sHasFindViewArrayV14) {
            try {
                sViewArrayFieldV14 = windowManagerImplClass.getDeclaredField(VIEWS_FIELD_NAME);
            } catch (NoSuchFieldException e) {
                CBLog.log(e.getLocalizedMessage(), e);
            }
            sHasFindViewArrayV14 = true;
        }
        return sViewArrayFieldV14;
    }

    /**
     * Forces access to the hidden field and reads it from object; a null field, an access error or
     * a security refusal gives null, while other exceptions, such as one from a null instance,
     * propagate to the caller's catch.
     */
    public static Object getProperty(Object object, Field field) {
        if (field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException | SecurityException e) {
            CBLog.log(e.getLocalizedMessage(), e);
        }
        return null;
    }
}
