/*
 * Process-wide entry point that picks one backend by device brand and forwards every call to it
 * unchanged. Callers take the singleton from getInstance and call init with a Context first, since
 * the device backends report no support until then; the listener, surface view, view type and mode
 * follow, and the backend holds all the state.
 */
package com.youku.android.partner;

import android.content.Context;
import android.view.SurfaceView;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

//管理APP 的高亮显现能力
public class OPRHDRManager {

    public static volatile OPRHDRManager sInstance;
    public OPRHDRBase hdrObjcet = null;

    public static final String TAG = "OPRHDRManager";

    private OPRHDRManager() {
        // Brand matching ignores case; any brand other than the two checked gets OPRHDRBase, whose
        // methods report no support.
        String manufacturer = Build.getBRAND();
        if (manufacturer.equalsIgnoreCase("vivo")) {
            hdrObjcet = new OPRHDRVivo();
        } else if (manufacturer.equalsIgnoreCase("honor")) {
            hdrObjcet = new OPRHDRHonor();
        } else  {
            hdrObjcet = new OPRHDRBase();
        }
    }

    public static OPRHDRManager getInstance() {
        // Double-checked locking; sInstance is volatile so a thread outside the lock sees a fully
        // built instance.
        if (sInstance == null) {
            synchronized (OPRHDRManager.class) {
                if (sInstance == null) {
                    sInstance = new OPRHDRManager();
                    return sInstance;
                }
            }
        }
        return sInstance;
    }

    //初始化实例
    public void init(Context context) {
        hdrObjcet.init(context);
    }

    //判断有没有打开APP HDR
    public boolean isSupportAppHdr() {
        return hdrObjcet.isSupportAppHdr();
    }

    //打开APP HDR 回调
    public boolean setAppHdrStatus(boolean flag) {
        return hdrObjcet.setAppHdrStatus(flag);
    }

    //获取当前亮度， LcmNitChanged 回调时应获取次接口 获取当前新的亮度值
    public int getLcmNit() {
        return hdrObjcet.getLcmNit();
    }

    public boolean setLcmListener(LcmNitListener listener) {
        return hdrObjcet.setLcmListener(listener);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        hdrObjcet.setSurfaceView(surfaceView);
    }

    public void setViewType(OPRHDRType.OPR_VIEW_TYPE viewType) {
        hdrObjcet.setViewType(viewType);
    }
}
