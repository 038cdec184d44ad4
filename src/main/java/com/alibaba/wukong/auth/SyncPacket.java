package com.alibaba.wukong.auth;

/**
 * A packet of synced data with its extension.
 */
public class SyncPacket {
    public MinCreateTimeModel model;
    public SyncExtensionModel extensionModel;
}
