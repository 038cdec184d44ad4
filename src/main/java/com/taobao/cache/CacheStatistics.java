package com.taobao.cache;

/** Receives the cache's read and write timings and whether each lookup hit. */
public interface CacheStatistics {
    void readPerformace(long cost);

    void writePerformace(long cost, long sumBytes);

    void hitProportion(boolean isHit);
}
