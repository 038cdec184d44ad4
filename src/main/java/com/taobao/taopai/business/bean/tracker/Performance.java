package com.taobao.taopai.business.bean.tracker;

/**
 * Memory, battery and CPU use when an event is reported.
 */
public class Performance {
    public Memory memory;
    public Batteries batteries;
    public Cpu cpu;
}
