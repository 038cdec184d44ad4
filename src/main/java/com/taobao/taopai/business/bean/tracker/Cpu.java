package com.taobao.taopai.business.bean.tracker;

/**
 * CPU use of the app when an event is reported, in percent.
 */
public class Cpu {
    public float use;
}
