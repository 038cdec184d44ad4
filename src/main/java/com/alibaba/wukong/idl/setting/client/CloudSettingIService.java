package com.alibaba.wukong.idl.setting.client;

import com.alibaba.wukong.auth.SettingModel;
import com.selrovel.idl.AntRpcCache;
import com.selrovel.idl.client.RequestHandler;
import com.selrovel.idl.service.SClient;

/**
 * 设置的云端服务
 */
public interface CloudSettingIService extends SClient {

    /**
     * 更新设置
     */
    void updateCloudSettings(SettingModel model, RequestHandler<Long> handler);

    /**
     * 更新设置并同步
     */
    void updateAndSync(SettingModel model, RequestHandler<Long> handler);

    /**
     * 获取最新设置
     */
    @AntRpcCache
    void getLatestSetting(long versionCode, RequestHandler<Void> handler);
}
