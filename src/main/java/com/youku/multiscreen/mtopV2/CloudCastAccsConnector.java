/*
 * Registers an ACCS data listener for one service on the client chosen by configTag, starts a
 * dedicated HandlerThread, and passes JSONObject messages on to every registered MessageListener.
 * The listener list is the only shared state, and this object's monitor guards it. Messages with
 * what 1 on that thread's handler reach the listeners through notifyListeners. A thread is started
 * only after registration succeeds, while isAccsReady only checks that a client exists for
 * configTag.
 */
package com.youku.multiscreen.mtopV2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsException;
import com.taobao.accs.base.AccsAbstractDataListener;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.CloudCastUtils;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 云投屏accs消息处理模块
 */
public class CloudCastAccsConnector extends CloudCastAccsListenerBase {

    public String tag = "CloudCastAccsConnector";
    /**
     * Guarded by this instance's monitor in both addListener and notifyListeners, and never holds
     * null or duplicate entries.
     */
    public LinkedList<MessageListener> listeners = new LinkedList<>();
    /**
     * Stays null until startHandler first runs; once it is set, later calls start no second
     * thread.
     */
    public HandlerThread handlerThread = null;
    /**
     * Passed to ACCSClient.getAccsClient, so registration and the readiness check use the same
     * client.
     */
    public String configTag;

    public CloudCastAccsConnector(String configTag) {
        this.configTag = configTag;
    }

    public void addListener(MessageListener list) {
        synchronized (this) {
            // contains compares with equals, so a listener added twice is still notified only once
            // per message.
            if (list != null && !listeners.contains(list)) {
                this.listeners.add(list);
            }
        }
    }

    public void notifyListeners(JSONObject object) {
        LinkedList<MessageListener> copyListeners;
        synchronized (this) {
            // The snapshot lets listeners be added while a dispatch runs. Callbacks then run on
            // the caller's thread outside the lock, and an exception from one skips the rest.
            copyListeners = new LinkedList<>(this.listeners);
        }
        for (MessageListener list : copyListeners) {
            list.onMessage(object);
        }
    }

    public boolean startHandler() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("cloudcast_accs_thread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only what 1 is handled; every other message code falls through and is
                    // ignored.
                    switch (msg.what) {
                        case 1:

                            if (msg.obj != null) {
                                // An obj that is not a JSONObject throws ClassCastException here,
                                // on the handler thread.
                                JSONObject jsonObject = (JSONObject) msg.obj;
                                notifyListeners(jsonObject);
                                msg.obj = null;
                            }
                            break;
                        default:
                    }
                }
            };
        }
        return true;
    }

    public class AccsDataListener extends AccsAbstractDataListener {
    }

    public boolean registerAccsListener(Context context, String serviceId) {
        try {
            context.getApplicationContext();
            AccsDataListener accsDataListener = new AccsDataListener();
            ACCSClient.getAccsClient(configTag).registerDataListener(serviceId, accsDataListener);
            LogEx.i(tag, "AccsSignalConnector, registerDataListener, mConfigTag:" + configTag);
            startHandler();
        } catch (AccsException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean isAccsReady() {
        boolean isready = false;
        try {
            // True only when a client comes back for configTag without throwing.
            isready = ACCSClient.getAccsClient(configTag) != null;
        } catch (AccsException e) {
            isready = false;
        }
        LogEx.i(tag, "check accs is ready:" + isready);
        return isready;
    }

    static {
        "1".equals(CloudCastUtils.getSystemProperty("debug.p2p.accs", "0"));
    }
}
