/*
 * Keeps the player informed of the current audio output route and its output latency.
 * checkWiredAndBluetoothHeadSet runs on the looper of the handler given to the constructor. It
 * reports Bluetooth, wired or neither, plus the latency, through setAudioInfo, and reschedules
 * itself while the player is started. Lifecycle callbacks either start an immediate check or
 * cancel the pending one. The module listens for headset changes from onPlay until onStop. With a
 * null handler, no check is ever run.
 */
package com.youku.playerservice.axp.modules;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import com.youku.playerservice.axp.player.PlayerImpl;
import com.youku.playerservice.axp.playparams.PlayParams;
import com.youku.playerservice.axp.utils.HeadSetUtil;
import com.youku.playerservice.axp.utils.TLogUtil;

import java.lang.reflect.Method;

/**
 * 耳机状态, 监听耳机拔插, 及蓝牙耳机链接断开
 */

public class HeadSetModule extends BaseModule implements HeadSetUtil.HeadSetListener {
    public static final int MSG_UPDATE_AUDIO_LATENCY = 4353;
    public Handler mHandler;

    public HeadSetModule(Context context, PlayerImpl player, final Handler childHandler) {
        super(context, player);
        if (childHandler != null) {
            // Built on the child handler's looper, so every check runs on that looper's thread.
            mHandler = new Handler(childHandler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_UPDATE_AUDIO_LATENCY:
                            checkWiredAndBluetoothHeadSet();
                            break;
                    }
                }
            };
        }
    }

    /**
     * Removing pending messages first keeps at most one check scheduled. When the player isn't
     * started, the loop ends here without rescheduling.
     */
    public final void checkWiredAndBluetoothHeadSet() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_AUDIO_LATENCY);
        }

        if (mPlayer.isStarted() == false) {
            return;
        }

        Context context = mContext;
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // -1 is passed on when the device lacks getOutputLatency or the reflective call fails.
        int latencyMS = -1;
        try {
            Method getOutputLatencyMethod = audioManager.getClass().getMethod("getOutputLatency", new Class[]{int.class});
            latencyMS = (Integer) (getOutputLatencyMethod.invoke(audioManager, AudioManager.STREAM_MUSIC));
        } catch (Exception e) {
            TLogUtil.playLog("device not find getOutputLatency!");
        }

        boolean isBluetooth = false;
        boolean isWiredHeadSet = false;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth counts only when the headset profile is connected and A2DP or SCO audio is
            // on. The wired headset is checked only when this test fails, so at most one flag is
            // set.
            if (null != mBluetoothAdapter && BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)
                    && null != audioManager && (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn())) {// 蓝牙连接
                isBluetooth = true;
                TLogUtil.playLog("BluetoothProfile.STATE_CONNECTED setBluetoothMode true");
            } else {// 蓝牙断开
                if (null != audioManager) {
                    // 有线耳机
                    if (audioManager.isWiredHeadsetOn()) {
                        isWiredHeadSet = true;
                    }
                }
            }
        } catch (Exception e) {
            TLogUtil.playLog("AudioManager find HeadSet Error");
        }

        // 0 means neither, 1 Bluetooth, 2 wired headset.
        int audioOutput = 0;
        if (isBluetooth) {
            audioOutput = 1;
        }

        if (isWiredHeadSet) {
            audioOutput = 2;
        }

        mPlayer.setAudioInfo(audioOutput, latencyMS);

        if (mHandler != null) {
            // Bluetooth routes are rechecked every 3 seconds, all others every 15.
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_AUDIO_LATENCY, isBluetooth ? 3 * 1000 : 15 * 1000);
        }
    }

    public final void doCheckLatency() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_UPDATE_AUDIO_LATENCY);
        }
    }

    public final void cancelCheckLatency() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_AUDIO_LATENCY);
        }
    }

    @Override
    public void onPlay(PlayParams playParams) {
        HeadSetUtil.addHeadSetListener(this);
    }

    @Override
    public void onStart() {
        doCheckLatency();
    }

    @Override
    public void onPause() {
        cancelCheckLatency();
    }

    @Override
    public void onStop() {
        HeadSetUtil.removeHeadSetListener(this);
        cancelCheckLatency();
    }

    @Override
    public void onAdStart() {
        doCheckLatency();
    }

    @Override
    public void onRealVideoStart() {
        doCheckLatency();
    }

    @Override
    public void onQualityChangeFinish(boolean isAuto, Object result) {
        doCheckLatency();
    }

    @Override
    public void onHeadSetStateChange() {
        doCheckLatency();
    }
}
