package com.taobao.taopai.business.bean.tracker;

/**
 * One step of rendering: how many frames went through it and the time they took in all.
 */
public class SubRender {
    public int count;
    public double time;

    public SubRender(int count, double time) {
        this.count = count;
        this.time = time;
    }
}
