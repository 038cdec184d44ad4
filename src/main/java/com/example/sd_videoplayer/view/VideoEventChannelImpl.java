/*
 * Turns player callbacks into map messages pushed to Dart over a Flutter event stream. Each public
 * emit method builds a HashMap with an "event" string and sometimes a "data" payload, then passes
 * it to send. send forwards it only once onListen has stored a sink, so messages raised before
 * Dart listens are dropped, not queued. The play_event messages nest a second map whose own
 * "event" is either a number or an info-code name.
 */
package com.example.sd_videoplayer.view;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

/**
 * event_channel
 */
public class VideoEventChannelImpl implements EventChannel.StreamHandler {
    /**
     * Null until the Dart side starts listening; every emit method skips sending while it is null.
     */
    EventChannel.EventSink sink;
    int id;

    public VideoEventChannelImpl(int id) {
        this.id = id;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Each new listen replaces the sink; onCancel leaves the stored sink in place.
        this.sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
    }

    public void onPrepared() {
        HashMap hashMap = new HashMap();
        hashMap.put("event","prepared");
        send(hashMap);
    }

    public void onStatusChange(int status) {
        HashMap hashMap = new HashMap();
        HashMap data = new HashMap();
        // The status arrives as the raw integer from the player's state callback and is passed on
        // unchanged.
        data.put("newStatus",status);
        hashMap.put("event","status");
        hashMap.put("data",data);
        send(hashMap);
    }

    public void onVideoPlay(InfoBean infoBean) {
        HashMap hashMap = new HashMap();
        hashMap.put("event","play_event");
        HashMap data = new HashMap();
        // Looping start is sent as the number 7; every other info code is sent as its enum name
        // string, so Dart sees mixed value types under this key.
        if (InfoCode.LoopingStart == infoBean.getCode()) {
            data.put("event",7);
        }else {
            data.put("event",infoBean.getCode().name());
        }
        // The extra value is sent for every info code, including looping start.
        data.put("data",infoBean.getExtraValue());
        hashMap.put("data",data);

        send(hashMap);
    }

    public void loadingBegin() {
        HashMap hashMap = new HashMap();
        hashMap.put("event","play_event");
        HashMap data = new HashMap();
        // Loading begin and end share the play_event envelope used by onVideoPlay, told apart by
        // the numbers 4 and 5 and carrying no data entry.
        data.put("event",4);
        hashMap.put("data",data);

        send(hashMap);
    }

    public void loadingEnd() {
        HashMap hashMap = new HashMap();
        hashMap.put("event","play_event");
        HashMap data = new HashMap();
        data.put("event",5);
        hashMap.put("data",data);

        send(hashMap);
    }

    public void onSeekComplete() {
        HashMap hashMap = new HashMap();
        hashMap.put("event","seek_complete");
        send(hashMap);
    }

    public void onCodeError(String message) {
        HashMap hashMap = new HashMap();
        hashMap.put("event","code_error");
        hashMap.put("data",message);
        send(hashMap);
    }

    public void onError(String message) {
        HashMap hashMap = new HashMap();
        hashMap.put("event","error");
        hashMap.put("data",message);
        send(hashMap);
    }

    /**
     * Emit methods may run before any listener attaches, so a null sink means the message is
     * discarded.
     */
    private void send(HashMap hashMap) {
        if (sink != null) {
            sink.success(hashMap);
        }
    }
}
