/*
 * Runs one parallel sync packet: its items go through SyncItemDispatcher to the handlers in the
 * static registry, and SyncParaService is told the task ended whether the ack succeeds or fails.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncParaDataHandler;
import com.alibaba.wukong.sync.SyncParaService;
import com.selrovel.idl.client.push.ReceiverMessageHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One supplementary (parallel) sync packet: its items go to the para handlers, its ack is the
 * merge of theirs, and when it is answered the service runs the next task.
 */
public class SyncParaTask implements Runnable {
    public static final Map<Integer, SyncParaDataHandler<Object>> sHandlers = new ConcurrentHashMap<Integer, SyncParaDataHandler<Object>>();

    public final SyncPacket mPacket;
    public final ReceiverMessageHandler.AckCallback mCallback;

    public SyncParaTask(SyncPacket packet, ReceiverMessageHandler.AckCallback callback) {
        mPacket = packet;
        mCallback = callback;
    }

    /**
     * Each object type in the handler's filter is mapped to it; a later handler for the same type
     * replaces the earlier one.
     */
    public static void addHandler(SyncParaDataHandler<Object> handler) {
        for (Integer objectType : handler.getTypeFilter().getObjectTypes()) {
            sHandlers.put(objectType, handler);
        }
    }

    @Override
    public void run() {
        SyncAckMerger merger = new SyncAckMerger(mCallback);
        // Registered before dispatch, because dispatch completes the merger at once when no item
        // reaches a handler.
        merger.addCallback(new SyncAckMerger.AckCallback() {
            @Override
            public boolean onBeforeAckSuccess() {
                SyncParaService.getInstance().endTask();
                return true;
            }

            @Override
            public void onBeforeAckFailed() {
                SyncParaService.getInstance().endTask();
            }
        });
        // A packet without a model is passed on as a null item list.
        SyncItemDispatcher.dispatch(mPacket.model == null ? null : mPacket.model.dataList, sHandlers, merger);
    }
}
