/*
 * Process-wide singleton that picks a spatial-audio backend from the device brand and forwards
 * listener, start and stop calls to it. Only a brand equal to "vivo", ignoring case, gets a
 * backend. On any other brand mSpatialAudioObj stays null, and the three forwarding methods then
 * do nothing instead of failing.
 */
package com.youku.android.audio.spatial;

import android.content.Context;
import android.util.Log;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

public class OPRSpatialAudioManager {
    public final static String TAG = "OPR_v2_AudioManager";

    public static OPRSpatialAudioManager sInstance = null;

    public OPRSpatialAudioBase mSpatialAudioObj = null;


    /**
     * Runs once per process through getInstance; an unsupported brand is logged, not thrown.
     */
    private OPRSpatialAudioManager() throws Throwable{
        String brand = Build.getBRAND();
        if (brand.equalsIgnoreCase("vivo")) {
            mSpatialAudioObj = new OPRSpatialAudioVivo();
        } else {
            Log.e(TAG, "OPRSpatialAudioManager brand: " + brand + " not supported right now");
        }
    }


    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static OPRSpatialAudioManager getInstance()  throws Throwable{
        if (null == sInstance) {
            synchronized (OPRSpatialAudioManager.class) {
                if (null == sInstance) {
                    sInstance = new OPRSpatialAudioManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Callers can use this and start or stop without checking the brand; every call is dropped
     * when no backend was chosen.
     */
    public void setSpatialAudioListener(OPRSpatialAudioListener listener) {
        if (mSpatialAudioObj != null) {
            mSpatialAudioObj.setSpatialAudioListener(listener);
        }
    }

    public void startSpatialAudio(Context context){
        if (mSpatialAudioObj != null) {
            mSpatialAudioObj.startSpatialAudio(context);
        }
    }

    public void stopSpatialAudio(){
        if (mSpatialAudioObj != null) {
            mSpatialAudioObj.stopSpatialAudio();
        }
    }

}
