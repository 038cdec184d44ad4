/*
 * Groups a packet's items by the handler registered for their object type, turns each item into
 * what that handler takes, and runs each handler once on the shared executor with its group and an
 * ack made by the merger. A handler registered for several object types still gets a single call
 * per packet, holding the items of all those types.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.base.ISyncReceiveHandler;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.pack.common.CastFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a packet's items to their handlers, one group and one ack per handler, as the sync-down
 * task does; items with no data, no handler or a model that does not match are dropped. With
 * nothing to hand on, the merger completes at once.
 */
public class SyncItemDispatcher {

    @SuppressWarnings("unchecked")
    public static void dispatch(List<SyncDataItem> items, Map<Integer, ? extends ISyncReceiveHandler<?>> handlers,
                                SyncAckMerger merger) {
        // Keyed by handler: if one handler serves object types 1 and 2, the items of both types
        // land in one list and share one ack.
        final Map<ISyncReceiveHandler<Object>, List<Object>> groups = new HashMap<ISyncReceiveHandler<Object>, List<Object>>();
        final Map<ISyncReceiveHandler<Object>, SyncAck> acks = new HashMap<ISyncReceiveHandler<Object>, SyncAck>();
        if (items != null) {
            for (SyncDataItem item : items) {
                int objType = Utils.intValue(item.objType);
                ISyncReceiveHandler<Object> handler = (ISyncReceiveHandler<Object>) handlers.get(objType);
                if (item.data == null || handler == null) {
                    continue;
                }
                try {
                    // Raw-data filters get the item's data as it is. Otherwise the "p" cast turns
                    // it into the model class that the filter names for this object type. A failed
                    // cast falls to the catch below and drops only this item.
                    Object data = handler.getTypeFilter().isRawData() ? item.data
                            : CastFactory.getCast("p").cast(item.data, handler.getTypeFilter().getModelType(objType));
                    List<Object> group = groups.get(handler);
                    if (group == null) {
                        group = new ArrayList<Object>();
                        groups.put(handler, group);
                        // The ack is made when a handler's group is first created, so it is tagged
                        // with the object type of that handler's first converted item. A handler
                        // whose every item failed conversion gets no ack and no call.
                        acks.put(handler, merger.createAck(Integer.toString(objType)));
                    }
                    group.add(handler.isPackaged() ? new SyncData(objType, data) : data);
                } catch (Exception e) {
                    TraceUtils.errorOnce("[TAG] Sync dispatch", "[SYNC] model not matched type=" + objType + " " + e.getMessage(), "base");
                }
            }
        }
        // Covers a null item list, an empty one, and one where every item was dropped.
        if (groups.isEmpty()) {
            merger.complete(null);
            return;
        }
        for (final Map.Entry<ISyncReceiveHandler<Object>, List<Object>> entry : groups.entrySet()) {
            final SyncAck ack = acks.get(entry.getKey());
            // Each handler's call is handed to the executor instead of being run here. The entry
            // and its ack are captured as finals, one pair per handler.
            WKManager.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    entry.getKey().onReceived(entry.getValue(), ack);
                }
            });
        }
    }
}
