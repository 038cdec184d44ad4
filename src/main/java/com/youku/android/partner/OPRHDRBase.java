/*
 * Default backend that reports no support (false, or -1 for brightness) and does nothing;
 * OPRHDRManager uses it when no device subclass applies, and subclasses inherit its shared state:
 * context, listener, weakly held view, view type and pending mode request.
 */
package com.youku.android.partner;

import android.content.Context;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

public class OPRHDRBase {

    public static final String TAG = "OPRHDRBase";

    public Context mContext = null;
    public LcmNitListener mListener = null;
    public WeakReference<SurfaceView> mSurfaceView = null;
    public OPRHDRType.OPR_VIEW_TYPE mViewType = OPRHDRType.OPR_VIEW_TYPE.Fullscreen;
    /**
     * Pending mode request: 1 turn on, 0 turn off, -1 none; subclasses reset it to -1 after
     * applying an off request.
     */
    public int mSetHDRStatus = -1;

    //初始化实例
    public void init(Context context) {
        // Reference comparison, so hasInstance reruns only for a different Context object.
        if (context != mContext) {
            mContext = context;
            hasInstance(context);
        }
    }

    //判断有没有打开APP HDR
    public boolean isSupportAppHdr() {
        return false;
    }

    //注册APP HDR 回调
    public boolean registerAppHdrCallBack() {
        return false;
    }

    //打开APP HDR 回调
    public boolean setAppHdrStatus(boolean flag) {
        return false;
    }

    //获取当前亮度， LcmNitChanged 回调时应获取次接口 获取当前新的亮度值
    public int getLcmNit() {
        return -1;
    }

    public boolean setLcmListener(LcmNitListener listener) {
        // Locked like the subclass code that reads mListener; a null listener unregisters and
        // counts as success.
        synchronized (this) {
            mListener = listener;
            if (mListener == null) {
                unregisterAppHdrCallBack();
                return true;
            }
            return registerAppHdrCallBack();
        }
    }

    public void unregisterAppHdrCallBack() {
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        mSurfaceView = new WeakReference<>(surfaceView);
    }

    public void setViewType(OPRHDRType.OPR_VIEW_TYPE viewType) {
        mViewType = viewType;
    }

    public boolean hasInstance(Context context) {
        return false;
    }
}
