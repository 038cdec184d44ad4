package com.alibaba.wukong.auth;

/**
 * A sync push's package times; all four zero mark an unreliable message.
 */
public class PackageModel {
    public Long minTime;
    public Long maxTime;
    public Long extraTime;
    public Long resetTime;
}
