package com.alibaba.wukong.sync;

/**
 * Takes over storing the sync's minimum create time.
 */
public interface MinCreateTimeProcess {

    void syncMinCreateTimeUpdate(String tooLongToken, long minCreateTime);
}
