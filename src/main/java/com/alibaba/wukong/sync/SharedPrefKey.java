package com.alibaba.wukong.sync;

/**
 * The preference keys of one sync channel's state; each manager appends its own suffix.
 */
public class SharedPrefKey {
    public String SYNC_PTS = "sync_pts_";
    public String SYNC_SEQ = "sync_seq_";
    public String SYNC_TIME = "sync_time_";
    public String SYNC_H_PTS = "sync_h_pts_";
    public String SYNC_TOOLONG2_TAG = "sync_toolong2_tag_";
}
