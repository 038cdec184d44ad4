/*
 * Controls the brightness mode through a platform manager class reached only by reflection:
 * hasInstance loads and constructs it, and each other call looks up a method by name and invokes
 * it on that object. A binder callback, registered while a listener is set, rounds brightness
 * readings to 50-nit steps and reports changes to mListener. Mode requests are stored in
 * mSetHDRStatus and applied by updateHDRStatus on setAppHdrStatus and whenever a surface view is
 * set.
 */
package com.youku.android.partner;

import hdr.callback.AppHdrCallBack;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import java.lang.reflect.Method;

public class OPRHDRVivo extends OPRHDRBase {
    public static final String TAG = "OPRHDRVivo";

    public Class<?> mAppHdrManagerClass = null;
    public Object mAppHdrManagerObject = null;
    public AppHdrRemoteCallBack mAppHdrCallBack = null;
    public int mCurrentNit = -1;
    public int mUsedNit = 1000;

    public boolean hasInstance(Context context) {
        if (mAppHdrManagerClass == null || mAppHdrManagerObject == null) {
            try {
                // Retried on each call while either field is null; any failure, such as the class
                // not existing on the device, is logged and the method returns false.
                mAppHdrManagerClass = Class.forName("vivo.common.VivoAppHdrManager");
                mAppHdrManagerObject = mAppHdrManagerClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                Log.e(TAG, "hasInstance exception:" + e.toString());
            }
        }

        boolean ret = mAppHdrManagerObject != null && mAppHdrManagerClass != null;
        return ret;
    }

    public boolean isSupportAppHdr() {
        try {
            if (mAppHdrManagerClass == null)
                return false;

            // Boolean.TRUE.equals turns a null or non-Boolean result into false.
            Method methodIsSupport = mAppHdrManagerClass.getDeclaredMethod("isSupportAppHdr");
            // Invokes the method and reports its result.
            return Boolean.TRUE.equals(methodIsSupport.invoke(mAppHdrManagerObject));
        } catch (Exception e) {
            Log.e(TAG, "isSupportAppHdr exception:" + e.toString());
        }
        return false;
    }

    @Override
    public boolean registerAppHdrCallBack() {
        try {
            if (mAppHdrManagerClass == null)
                return false;

            // An existing callback is kept, and the field is set only after invoke succeeds, so a
            // failed attempt can be retried.
            if (mAppHdrCallBack != null)
                return true;

            AppHdrRemoteCallBack callBack = new AppHdrRemoteCallBack();
            Method methodSetStatus = mAppHdrManagerClass.getDeclaredMethod("registerAppHdrCallBack", AppHdrCallBack.class);
            methodSetStatus.setAccessible(true);
            methodSetStatus.invoke(mAppHdrManagerObject, callBack);
            mAppHdrCallBack = callBack;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "registerAppHdrCallBack exception:" + e.toString());
        }
        return false;
    }

    @Override
    public void unregisterAppHdrCallBack() {
        try {
            if (mAppHdrManagerClass == null || mAppHdrCallBack == null)
                return;//如果没有设置过，就不取消了

            Method methodSetStatus = mAppHdrManagerClass.getDeclaredMethod("unregisterAppHdrCallBack", AppHdrCallBack.class);
            methodSetStatus.setAccessible(true);
            methodSetStatus.invoke(mAppHdrManagerObject, mAppHdrCallBack);
            mAppHdrCallBack = null;
        } catch (Exception e) {
            Log.e(TAG, "unregisterAppHdrCallBack exception:" + e.toString());
        }
    }

    @Override
    public boolean setAppHdrStatus(boolean flag) {
        synchronized (this) {
            // Refuses requests when the manager is missing or unsupported, leaving mSetHDRStatus
            // unchanged.
            if (mAppHdrManagerClass == null || !isSupportAppHdr())
                return false;

            mSetHDRStatus = flag ? 1 : 0;
            return updateHDRStatus();
        }
    }

    public class AppHdrRemoteCallBack extends AppHdrCallBack.Stub {
        @Override
        public void sendResult(Bundle bundle) {
            // A missing "LcmNit" key reads as 0, which the > 0 check ignores.
            if (bundle == null) {
                return;
            }

            mCurrentNit = bundle.getInt("LcmNit");
            // Rounds up to the next multiple of 50: 720 gives (770/50)*50 = 750; from mUsedNit
            // 1000 that is a new step and |720-1000| > 5, so 750 is stored and reported. Unlike
            // OPRHDRHonor, the report does not depend on mSetHDRStatus.
            int safe_nit = (mCurrentNit + 50) / 50 * 50;
            //发生了跨档，通知应用 更新亮度值 并更新当前上报使用的亮度值
            if (mCurrentNit > 0 && mUsedNit != safe_nit) {
                //亮度变化超过5档，通知应用界面
                if (Math.abs(mCurrentNit - mUsedNit) > 5) {
                    // Same lock as getLcmNit and setAppHdrStatus.
                    synchronized (OPRHDRVivo.this) {
                        mUsedNit = safe_nit;
                        if (mListener != null)
                            mListener.onLcmNitChange(mUsedNit);
                    }
                }
            }
        }
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        synchronized (this) {
            super.setSurfaceView(surfaceView);
            updateHDRStatus();
        }
    }

    private boolean updateHDRStatus() {
        try {
            // In the on branch setFlag is always true, so the call passes 1.
            boolean setFlag = mSetHDRStatus == 1;
            if (mSetHDRStatus == 1) {
                // Without a live view nothing is applied and mSetHDRStatus stays 1, so the next
                // setSurfaceView applies it.
                if (mSurfaceView.get() == null)
                    return true;

                Method methodSetStatus =
                    mAppHdrManagerClass.getDeclaredMethod("setHdrEnable", new Class[] {SurfaceView.class, int.class});

                methodSetStatus.setAccessible(true);
                methodSetStatus.invoke(mAppHdrManagerObject, mSurfaceView.get(), setFlag ? 1 : 0);
            } else if (mSetHDRStatus == 0) {
                Method methodSetStatus =
                    mAppHdrManagerClass.getDeclaredMethod("setHdrEnable", new Class[] {SurfaceView.class, int.class});

                methodSetStatus.setAccessible(true);
                methodSetStatus.invoke(mAppHdrManagerObject, mSurfaceView.get(), 0);
                // Reset to -1 so later updates do not repeat the off call.
                mSetHDRStatus = -1;
            }

        } catch (Exception e) {
            // Any reflection failure is logged and reported as false to setAppHdrStatus.
            Log.e(TAG, "setAppHdrStatus exception:" + e.toString());
            return false;
        }
        return true;
    }

    @Override
    public int getLcmNit() {
        synchronized (this) {
            return mUsedNit;
        }
    }
}
