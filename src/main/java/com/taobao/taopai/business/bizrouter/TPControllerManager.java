package com.taobao.taopai.business.bizrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Leads a session from page to page. The first screen that asks for the manager is the entrance;
 * each page is opened by its URL inside this app, with the session's data as extras. The manager
 * lives until the entrance screen is destroyed.
 */
public class TPControllerManager {

    /** Lets the manager follow the screens it opened. */
    public interface ControllerCallback {

        void onOnNewIntent(Intent intent, Activity activity);

        void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity);
    }

    private static TPControllerManager sInstance;

    private final WeakReference<Activity> entrance;
    private WeakReference<Activity> current;
    private final List<WeakReference<Activity>> screens = new ArrayList<>();

    private final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void onOnNewIntent(Intent intent, Activity activity) {
            setCurrent(activity);
        }

        @Override
        public void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
            setCurrent(activity);
        }
    };

    private TPControllerManager(Activity entrance) {
        this.entrance = new WeakReference<>(entrance);
        setCurrent(entrance);
    }

    private void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
        for (WeakReference<Activity> ref : screens) {
            if (ref.get() == activity) {
                return;
            }
        }
        screens.add(current);
    }

    /**
     * The session's manager; an activity that asks while there is none becomes the entrance. Null
     * when there is none and context is no activity.
     */
    public static synchronized TPControllerManager getInstance(Context context) {
        if (sInstance == null) {
            if (!(context instanceof Activity)) {
                return null;
            }
            sInstance = new TPControllerManager((Activity) context);
        } else if (context instanceof Activity) {
            sInstance.setCurrent((Activity) context);
        }
        return sInstance;
    }

    public static synchronized boolean isDestroyed() {
        return sInstance == null;
    }

    public ControllerCallback getControllerCallback() {
        return callback;
    }

    public boolean isEntranceActivity(Activity activity) {
        return entrance.get() == activity;
    }

    public void destroySelf() {
        synchronized (TPControllerManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Goes on to the page after the current one in the session's workflow. A session opened by
     * URL has no workflow of pages, so there is no next page and the caller opens one by URL.
     */
    public boolean next(Bundle data) {
        return false;
    }

    public void nextTo(String url, Bundle data) {
        nextTo(url, data, -1);
    }

    /** Opens the page of url inside this app, with data as extras; with a request code for a result. */
    public void nextTo(String url, Bundle data, int requestCode) {
        Activity activity = current.get();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (data != null) {
            intent.putExtras(data);
        }
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Ends the session with data as its result: the entrance screen hands it back to the page that
     * opened the session, and the session's screens close.
     */
    public void popAll(Intent data) {
        Activity first = entrance.get();
        Activity top = current.get();
        if (first != null) {
            first.setResult(Activity.RESULT_OK, data);
            first.finish();
        }
        if (top != null && top != first) {
            top.finish();
        }
        for (WeakReference<Activity> ref : screens) {
            Activity screen = ref.get();
            if (screen != null && screen != first && screen != top) {
                screen.finish();
            }
        }
        screens.clear();
        destroySelf();
    }
}
