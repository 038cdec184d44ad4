/*
 * Drives the brightness mode through the video client built in hasInstance, whose result codes
 * arrive in onResult. Until result 6 sets isSetHDRReady, setAppHdrStatus, setSurfaceView,
 * setViewType and the listener calls only record state. After that, updateHDRStatus applies the
 * pending request and, when turning on, updateCBStatus attaches or detaches the lightness
 * listener. Readings are rounded to 50-nit steps and reported only while the mode request is 1.
 */
package com.youku.android.partner;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.hihonor.mcs.media.video.HnVideoClient;
import com.hihonor.mcs.media.video.a_2;
import com.hihonor.mcs.media.video.b_2;
import com.hihonor.mcs.media.video.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//视频SDK 动态亮显实现
public class OPRHDRHonor extends OPRHDRBase implements b_2, Runnable {
    public static final String TAG = "OPRHDRHonor";

    public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);

    public HnVideoClient mHnVideoClient = null;
    public a_2 mHdrLightnessClient = null;

    public int mCurrentNit = -1;
    /**
     * Last reported rounded brightness; getLcmNit returns the starting 1000 until a first change
     * arrives.
     */
    public int mUsedNit = 1000;
    public boolean isSetHDRReady = false;
    public boolean setCallback = false;

    public boolean hasInstance(Context context) {
        if (mHnVideoClient != null) {
            return true;
        }

        mHnVideoClient = new HnVideoClient(context, this);
        mHnVideoClient.a();
        return true;
    }

    public boolean isSupportAppHdr() {
        if (mHnVideoClient == null) {
            return false;
        }
        if (mHnVideoClient.b(HnVideoClient.ServiceType.HNVIDEO_SERVICE_LIGHT_INFO)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean registerAppHdrCallBack() {
        if (mHnVideoClient == null) {
            return false;
        }

        // Recorded even before readiness, so updateHDRStatus can apply it later through
        // updateCBStatus.
        setCallback = true;
        updateCBStatus();
        return true;
    }

    @Override
    public void unregisterAppHdrCallBack() {
        if (mHnVideoClient == null) {
            return;
        }

        setCallback = false;
        updateCBStatus();
    }

    public boolean updateCBStatus() {
        // Not ready yet: the request is deferred rather than failed, so true is returned.
        if (!isSetHDRReady) {
            return true;
        }

        if (mHdrLightnessClient == null) {
            return false;
        }

        if (setCallback) {
            mHdrLightnessClient.a(new c() {
                @Override
                public void onLightnessChanged(float lightness) {
                    // Truncated, then rounded up to the next multiple of 50: 523 gives (573/50)*50
                    // = 550. From mUsedNit 1000 that is a new step and |523-1000| > 5, so 550 is
                    // stored and reported; a later 552 rounds to 600 but |552-550| = 2, so nothing
                    // changes.
                    mCurrentNit = (int)lightness;
                    int safe_nit = (mCurrentNit + 50) / 50 * 50;
                    if (mCurrentNit > 0 && mUsedNit != safe_nit) {
                        //亮度变化超过5，通知应用界面
                        if (Math.abs(mCurrentNit - mUsedNit) > 5) {
                            // Same lock as getLcmNit, run and the setters, so updates and reports
                            // do not interleave.
                            synchronized (OPRHDRHonor.this) {
                                mUsedNit = safe_nit;
                                if (mListener != null && mSetHDRStatus == 1) {
                                    mListener.onLcmNitChange(mUsedNit);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            mHdrLightnessClient.a();
        }
        return true;
    }

    @Override
    public boolean setAppHdrStatus(boolean flag) {
        mSetHDRStatus = flag ? 1 : 0;
        updateHDRStatus();
        return true;
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        synchronized (this) {
            super.setSurfaceView(surfaceView);
            updateHDRStatus();
        }
    }

    @Override
    public void setViewType(OPRHDRType.OPR_VIEW_TYPE viewType) {
        synchronized (this) {
            super.setViewType(viewType);
            updateHDRStatus();
        }
    }

    public boolean updateHDRStatus() {
        if (isSetHDRReady) {
            if (mSetHDRStatus == 1) {//打开定制亮显模式
                // With no live view, a is given null and no options or listener are set.
                if (mSurfaceView.get() == null) {
                    mHdrLightnessClient.a(mSurfaceView.get());
                    return true;
                }

                a_2.d hdrOptions = new a_2
                    .d();
                boolean isFloating = mViewType == OPRHDRType.OPR_VIEW_TYPE.FloatingApp;
                hdrOptions.a(isFloating);    //小窗口场景需要设置

                mHdrLightnessClient.a(mSurfaceView.get(), hdrOptions);
                // The listener is applied only here, after turning on, so a setCallback recorded
                // earlier takes effect now.
                updateCBStatus();
            } else if (mSetHDRStatus == 0) {//关闭定制亮显模式
                mHdrLightnessClient.a(mSurfaceView.get());
                // Reset to -1 so later updates do not repeat the off call.
                mSetHDRStatus = -1;
            }
        }
        return true;
    }

    @Override
    public int getLcmNit() {
        synchronized (this) {
            return mUsedNit;
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (mListener != null && mSetHDRStatus == 1)
                mListener.onLcmNitChange(mUsedNit);
        }
    }

    /**
     * 定制亮显服务连接结果
     *
     * @param result 结果 0 表示可以使用定制亮显功能
     */
    @Override
    public void onResult(int result) {
        switch (result) {
            case 0:
                // The result of a is stored only when b passes for the light-info type and no
                // client is stored yet, so repeated 0 results keep the first.
                if (mHnVideoClient != null && mHnVideoClient.b(HnVideoClient.ServiceType.HNVIDEO_SERVICE_LIGHT_INFO)) {
                    if (mHdrLightnessClient == null)
                        mHdrLightnessClient = (a_2)mHnVideoClient.a(HnVideoClient.ServiceType.HNVIDEO_SERVICE_LIGHT_INFO);
                } else {
                    Log.e(TAG, "createService failed");
                }
                break;
            case 1:
                Log.e(TAG, "context null");
                break;
            case 5:
                Log.e(TAG, "service disconnect");
                break;
            case 7:
                Log.e(TAG, "service invalid");
                break;
            case 6: //服务就绪，开始设置亮显状态
                // updateHDRStatus uses mHdrLightnessClient without a check, so this path expects
                // result 0 to have stored it first.
                isSetHDRReady = true;
                updateHDRStatus();
                break;
            default:
                break;
        }
    }
}
