package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncDownTask;
import com.alibaba.wukong.sync.SyncConstants;
import com.alibaba.wukong.sync.SyncExtensionObject;

/**
 * The device sync channel. Its pushes carry no sequence: each is parsed as it comes and its task
 * keeps no state.
 */
public class SyncDeviceInfoManager extends ChannelInfoManager {

    public SyncDeviceInfoManager() {
        super(SyncConstants.SYNC_DEVICE_TOPIC, null, "D_");
    }

    @Override
    public AbstractSyncDownTask createTask(SyncInfo info) {
        return new SyncDownTask(this, info, SyncDeviceRegistry.sHandlers) {
            @Override
            public void process(SyncPacket pkg, SyncAckMerger ackMerger) {
                ackMerger.addCallback(endProcessor);
                if (pkg == null || pkg.model == null) {
                    ackMerger.failed("model is null");
                    return;
                }
                parseData(pkg.model, SyncExtensionObject.fromModel(pkg.extensionModel), ackMerger, 0, 0);
            }
        };
    }
}
