/*
 * Declares an asynchronous sync client whose three methods each take a SyncModel and report back
 * through a RequestHandler. Only getState is marked @AntRpcCache, and only it returns a SyncModel.
 */
package com.alibaba.wukong.idl.sync.client;

import com.alibaba.wukong.auth.MinCreateTimeModel;
import com.alibaba.wukong.auth.SyncModel;
import com.selrovel.idl.AntRpcCache;
import com.selrovel.idl.client.RequestHandler;
import com.selrovel.idl.service.SClient;

public interface SyncService extends SClient {

    void getDiff(SyncModel requestModel, RequestHandler<MinCreateTimeModel> requestHandler);

    void ackDiff(SyncModel requestModel, RequestHandler<Void> requestHandler);

    @AntRpcCache
    void getState(SyncModel requestModel, RequestHandler<SyncModel> requestHandler);
}
