package com.alibaba.wukong.idl.log.client;

import com.alibaba.wukong.idl.log.models.UploadModel;
import com.selrovel.idl.client.RequestHandler;
import com.selrovel.idl.service.SClient;

/**
 * The log service: tells it of an uploaded client log.
 */
public interface ClientLogIService extends SClient {

    void upload(UploadModel model, RequestHandler<Void> handler);
}
