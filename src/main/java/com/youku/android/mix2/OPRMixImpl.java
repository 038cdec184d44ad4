/*
 * Forwards mix commands to an OprPlayer, tagging each one with the engine and layer ids that
 * initMix parses, and relays the player's callbacks to an OPRMixListener. initMix should run
 * first: until it succeeds, both ids stay 0 and commands target that pair. It registers this
 * object for OprPlayer's static callbacks, and finiMix removes that registration. onNotify turns
 * click and error events into listener calls.
 */
package com.youku.android.mix2;

import android.content.Context;
import android.util.Log;

import com.youku.android.player.OprPlayer;

public class OPRMixImpl implements IOPRMixEvent, OprPlayer.IOprPlayerListener {
    public static final String TAG = "OPR_v2_OPRMixImpl";
    /**
     * Event ids matched in onNotify; any other id is ignored.
     */
    public static final int opr_callback_mix_click = 2004;
    public static final int opr_callback_mix_error = 2005;
    public Context mContext = null;
    public OprPlayer mOprPlayer = null;
    public OPRMixListener mOPRMixListener = null;
    public int mEngineId = 0;
    public int mLayerId = 0;

    public OPRMixImpl(Context context) {
        // The player is created here, so the null checks in the command methods only matter if a
        // caller clears this public field.
        mOprPlayer = new OprPlayer();
        mContext = context;
    }

    public void SetMixListener(OPRMixListener l) {
        mOPRMixListener = l;
    }

    public void changeModeMix(int mode, String params) {
        if (mOprPlayer != null) {
            mOprPlayer.mixChangeMode(mEngineId, mLayerId, mode, params);
        }
    }

    public void clickMix(float x, float y) {
        if (mOprPlayer != null) {
            mOprPlayer.mixClick(mEngineId, mLayerId, x, y);
        }
    }

    public void fillImageMix(String url, int timems) {
        if (mOprPlayer != null) {
            mOprPlayer.mixFillImage(mEngineId, mLayerId, url, timems);
        }
    }

    public void finiMix() {
        try {
            // Failures are logged rather than thrown, and the registerCB call made by initMix is
            // not undone here.
            OprPlayer.unRegisterListener(this);
            Log.e(TAG, "finiMix");
        } catch (Throwable e) {
            Log.e(TAG, "finiMix error");
            e.printStackTrace();
        }
    }

    // id has the form "<engineId>_<layerId>"
    public void initMix(String id) {
        try {
            String[] ids = id.split("_");
            // For "7_3" this sets engine 7 and layer 3. For "7", the missing second part throws
            // before either id is changed, so the previous ids stay together.
            int engineId = Integer.parseInt(ids[0]);
            mLayerId = Integer.parseInt(ids[1]);
            mEngineId = engineId;
            OprPlayer.registerListener(this);
            if (mOprPlayer != null) {
                mOprPlayer.registerCB(mEngineId, mLayerId);
            }
        } catch (Throwable e) {
            Log.e(TAG, "render id error: " + id);
            e.printStackTrace();
        }
    }

    /**
     * A click passes param0 and param1 to onMixViewSelect, while an error passes only param0; the
     * other params are unused.
     */
    public void onNotify(int eventId, int param0, int param1, int param2, int param3) {
        if (opr_callback_mix_click == eventId) {
            if (null != mOPRMixListener) {
                mOPRMixListener.onMixViewSelect(param0, param1);
            }
        } else if (opr_callback_mix_error == eventId) {
            if (null != mOPRMixListener) {
                mOPRMixListener.onMixErrorReport(param0);
            }
        }
    }

    /**
     * JSON events are ignored.
     */
    public void onNotifyAll(int eventId, String jsonData) {
    }

    public void slideMix(float x1, float y1, float x2, float y2, int timems) {
        if (mOprPlayer != null) {
            mOprPlayer.mixSlide(mEngineId, mLayerId, x1, y1, x2, y2, timems);
        }
    }

    public void updateMix(String info) {
        if (mOprPlayer != null) {
            mOprPlayer.mixUpdate(mEngineId, mLayerId, info);
        }
    }

    public void updateSceneMix(String info) {
        if (mOprPlayer != null) {
            mOprPlayer.mixUpdateScene(mEngineId, mLayerId, info);
        }
    }
}
