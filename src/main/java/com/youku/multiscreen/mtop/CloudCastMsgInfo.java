package com.youku.multiscreen.mtop;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.Serializable;

/**
 * One message of a cloud-cast device, as the get-info request returns it: the player info JSON in
 * data, from the device uuid, under the sender's access key.
 */
public class CloudCastMsgInfo implements Serializable {
    public String uuid;
    public String accessKey;
    public String data;
    public long serverTimestamp;

    public boolean isValid() {
        return StrUtil.isValidStr(uuid) && StrUtil.isValidStr(accessKey) && StrUtil.isValidStr(data);
    }

    @Override
    public String toString() {
        return "uuid: " + uuid + ", accessKey: " + accessKey + ", serverTimestamp: " + serverTimestamp + ", data: " + data;
    }
}
