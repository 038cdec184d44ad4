/*
 * A transparent SurfaceView that is layered above other content and forwards its surface lifecycle
 * events to an optional OprViewCallback. Every constructor ends in initView, which may install
 * SurfaceViewHook, sets the z-order and pixel format, and registers the view as its own holder
 * callback. setupCallback can be called at any time afterwards. Events that arrive while no
 * callback is set are dropped.
 */
package com.youku.android.barrage.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import base.common.config.remote.provider.RemoteConfig;

import com.youku.sopalladium.fix.SurfaceViewHook;

/**
 * (OPR)简单封装的surfaceview
 */

public class OprSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "OPR_v2_" + OprSurfaceView.class.getSimpleName();

    /**
     * Stays null until setupCallback is called. Each surface event checks it, so setting it after
     * the surface already exists misses the earlier surfaceCreated.
     */
    public OprViewCallback mCallback = null;


    public OprSurfaceView(Context context) {
        super(context);
        initView();
    }

    public OprSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OprSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OprSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr,defStyleRes);
        initView();
    }

    /**
     * Final, so a subclass cannot override this method while the superclass constructor chain is
     * still running.
     */
    public final void initView(){
        // The remote switch defaults to "1", so the hook is applied unless the remote config
        // returns another value.
        if("1".equals(RemoteConfig.getInstance().getConfig("player_switch", "surface_hook_new", "1"))){
            SurfaceViewHook.hook(this);
        }
        // Places the surface above the window, so overlay frames drawn here cover the content
        // beneath.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        // A transparent format lets every pixel this surface leaves undrawn show whatever lies
        // below it.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Registers this view as the holder callback, so the three overrides below receive the
        // lifecycle events and pass them on.
        getHolder().addCallback(this);
    }

    public void setupCallback(OprViewCallback callback){
        mCallback = callback;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if(mCallback != null)
            mCallback.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(mCallback != null)
            mCallback.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(mCallback != null)
            mCallback.surfaceDestroyed(holder);

    }
}
