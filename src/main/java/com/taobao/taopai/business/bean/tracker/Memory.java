package com.taobao.taopai.business.bean.tracker;

/**
 * Memory use of the app when an event is reported, and its growth since the last report.
 */
public class Memory {
    public float appUsage;
    public float increment;
}
