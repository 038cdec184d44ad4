/*
 * Wraps three sync service calls that share one shape. The SyncInfo is encoded for the request,
 * and an RPCRequestHandler built from the caller's callback and unit converts the response before
 * it reaches that callback. Only getState's response is changed: it is decoded from SyncModel back
 * into a SyncInfo, while the other two pass through.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.RPCRequestHandler;
import com.alibaba.wukong.idl.sync.client.SyncService;
import com.selrovel.idl.client.ServiceFactory;

/**
 * Calls the sync service for a channel's state (getState), the data after it (getDiff), and to
 * acknowledge it (ackDiff), in the channel's unit.
 */
public class SyncRpcClient {

    public void fetchState(SyncInfo syncInfo, String unit, Callback<SyncInfo> callback) {
        // The service proxy is looked up from ServiceFactory on every call rather than held.
        ServiceFactory.get(SyncService.class).getState(SyncInfo.encode(syncInfo),
                new RPCRequestHandler<SyncModel, SyncInfo>(callback, unit) {
                    @Override
                    public SyncInfo convertDo(SyncModel data) {
                        return SyncInfo.decode(data);
                    }
                });
    }

    public void fetchDifference(SyncInfo syncInfo, String unit, Callback<MinCreateTimeModel> callback) {
        ServiceFactory.get(SyncService.class).getDiff(SyncInfo.encode(syncInfo),
                new RPCRequestHandler<MinCreateTimeModel, MinCreateTimeModel>(callback, unit) {
                    @Override
                    public MinCreateTimeModel convertDo(MinCreateTimeModel data) {
                        return data;
                    }
                });
    }

    /**
     * ackDiff yields no data; the Void response is passed on as received.
     */
    public void ackDifference(SyncInfo syncInfo, String unit, Callback<Void> callback) {
        ServiceFactory.get(SyncService.class).ackDiff(SyncInfo.encode(syncInfo),
                new RPCRequestHandler<Void, Void>(callback, unit) {
                    @Override
                    public Void convertDo(Void data) {
                        return data;
                    }
                });
    }
}
