package com.alibaba.wukong.auth;

/**
 * A sync push: a SyncPacket with its header (push type, tooLong flag) and package times.
 */
public class SyncPushModel extends SyncPacket {
    public HeaderModel headerModel;
    public PackageModel packageModel;

    public static class HeaderModel {
        public Integer pushType;
        public Integer tooLongFlag;
    }
}
