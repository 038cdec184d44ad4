/*
 * Keeps one process-wide floating view and moves it between the content frames of activities. A
 * layout id set through customView is inflated when add or attach runs, and the frame given to
 * attach is held weakly in mContainer so an activity root can still be collected. attach
 * re-parents the view into a new frame, detach takes it out, and remove tears it down on the main
 * thread. Layout params and the listener are copied onto each re-inflated view so they survive a
 * move.
 */
package com.mivano.common.floatingview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * 浮窗总控管理器
 */

public class FloatingView implements IFloatingView {

    /**
     * Zero means no layout was set: ensureFloatingView then does nothing and attach moves the
     * current view instead of inflating a new one.
     */
    @LayoutRes
    public int mLayoutId = 0;
    public ViewGroup.LayoutParams mLayoutParams;
    //这里缓存的是Activity中的根布局
    public WeakReference<FrameLayout> mContainer;
    /**
     * Volatile so the double-checked lock in get hands other threads a fully built instance.
     */
    public static volatile FloatingView mInstance = null;
    public FloatingMagnetView mEnFloatingView;

    private FloatingView() {
        mLayoutParams = getParams();
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public FloatingView remove() {
        // Runs later on the main looper, so getView can still return the old view until this
        // runnable has executed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mEnFloatingView == null) {
                    return;
                }
                // Removes from the recorded container first, then from whatever parent really
                // holds the view, since the two can differ after several frames were attached.
                if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                    //防止某些极端的情况下用户未attach或者remove,此处做一个保护操作
                    if (getContainer() != null) {
                        getContainer().removeView(mEnFloatingView);
                    }
                }
                /**
                 * 某些情况下会有多个布局通过attachToActivity被添加，默认会走最外层的add，此处做一个保护
                 */
                ViewParent parent = mEnFloatingView.getParent();
                // mContainer is cleared only when this branch runs.
                if (ViewCompat.isAttachedToWindow(mEnFloatingView) && parent != null) {
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(mEnFloatingView);
                    }
                    mContainer = null;
                }
                mEnFloatingView = null;
            }
        });
        return this;
    }

    /**
     * Synchronized on the singleton so two callers cannot both inflate a view. The view is added
     * only if attach already recorded a live container; otherwise it stays unparented until the
     * next attach moves it in.
     */
    public final void ensureFloatingView(Context context) {
        //Magnetview需要全局唯一,不可以在外面去add其他的View（否者会有布局错乱），保证PIP任务的统一
        synchronized (this) {
            if (mEnFloatingView != null || mLayoutId == 0) {
                return;
            }
            //在内部默认使用application进行浮窗的setView
            if (context != null) {
                mEnFloatingView = new EnFloatingView(context, mLayoutId);
                mEnFloatingView.setLayoutParams(mLayoutParams);
                addViewToWindow(mEnFloatingView);
            }
        }
    }

    @Override
    public FloatingView add(Context context) {
        ensureFloatingView(context);
        return this;
    }


    /**
     * 添加一个activity，默认存在，其他作为子布局记录
     */
    @Override
    public FloatingView attach(Activity activity, Context context) {
        // A null activity, or a content view that is not a FrameLayout, yields null here, so
        // getContainer then returns null.
        attach(getActivityRoot(activity), context);
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout container, Context context) {
        //移除上一流程的view
        if (container != null && mEnFloatingView != null) {
            if (mEnFloatingView.getParent() == container) {
                return this;
            }

            /*
             * 为了保证这里的view的唯一性。这里需要判断是否onDestroy了，如果onDestroy，remove掉PIP的view,
             * 如果不是onDestroy，则进入后台，这里也需要将view触发remove,同时记录一下根布局
             */
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }

            mContainer = new WeakReference<>(container);
            //移除当前的view 然后重新赋值
            final FloatingMagnetView enFloatingView = mLayoutId == 0 ? mEnFloatingView : new EnFloatingView(context, mLayoutId);
            enFloatingView.setLayoutParams(mEnFloatingView.getLayoutParams());
            enFloatingView.setMagnetViewListener(mEnFloatingView.getMagnetViewListener());
            mEnFloatingView = enFloatingView;
            container.addView(mEnFloatingView);
            return this;
        }
        // With no view yet, the container is still recorded so a later add can place the view into
        // it.
        mContainer = new WeakReference<>(container);
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null) {
            if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                container.removeView(mEnFloatingView);
            }
        }
        // Cleared only when this is the recorded frame, so detaching an old activity after a new
        // attach keeps the new frame.
        if (getContainer() == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView customView(FloatingMagnetView view) {
        // Sets the view without adding it anywhere; with mLayoutId still zero, later attach calls
        // move this instance.
        mEnFloatingView = view;
        return this;
    }

    @Override
    public FloatingView customView(@LayoutRes int resId) {
        // Applies at the next inflation, in ensureFloatingView or in attach to another frame.
        mLayoutId = resId;
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        // Not stored: with no view yet the listener is dropped.
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    public final void addViewToWindow(final View view) {
        if (getContainer() == null) {
            return;
        }
        getContainer().addView(view);
    }

    /**
     * Null when no container was recorded or the weakly held frame was collected.
     */
    public final FrameLayout getContainer() {
        FrameLayout container;
        if (mContainer == null) {
            return null;
        } else {
            container = mContainer.get();
        }
        return container;
    }

    public final FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-right corner, 10 px past the right edge and 500 px above the bottom; these
        // margins are in pixels.
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.setMargins(lp.leftMargin, lp.topMargin, -10, 500);
        return lp;
    }

    public final FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        FrameLayout decorView = null;
        try {
            // android.R.id.content is the frame holding the activity's content; a failed lookup or
            // cast is printed and yields null.
            decorView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decorView;
    }

}
