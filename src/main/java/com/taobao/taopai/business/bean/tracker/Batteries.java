package com.taobao.taopai.business.bean.tracker;

/**
 * Battery state when an event is reported: the charge left, in percent.
 */
public class Batteries {
    public int remain;
}
