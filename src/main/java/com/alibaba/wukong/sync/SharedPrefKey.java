package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.utils.Utils;

/**
 * The preference keys of one sync channel's state; each manager appends its own suffix.
 */
public class SharedPrefKey {
    public String SYNC_PTS = "sync_pts_";
    public String SYNC_SEQ = "sync_seq_";
    public String SYNC_TIME = "sync_time_";
    public String SYNC_H_PTS = "sync_h_pts_";
    public String SYNC_TOOLONG2_TAG = "sync_toolong2_tag_";

    /**
     * The keys of the signed-in user's channel: each name ends in the manager's suffix and the MD5 of
     * the user's open id. Null while no user is signed in.
     */
    public static SharedPrefKey forSignedInUser(String keySuffix) {
        long openId = AuthService.getInstance().getOpenId();
        if (openId <= 0L) {
            return null;
        }

        SharedPrefKey key = new SharedPrefKey();
        String uniqueid = keySuffix + Utils.digestToHex(("" + openId).getBytes(), "MD5");
        key.SYNC_PTS += uniqueid;
        key.SYNC_SEQ += uniqueid;
        key.SYNC_TIME += uniqueid;
        key.SYNC_H_PTS += uniqueid;
        key.SYNC_TOOLONG2_TAG += uniqueid;
        return key;
    }
}
