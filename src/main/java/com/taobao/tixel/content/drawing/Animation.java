/*
 * Holds one animation entry read from JSON: a key string, value and time float arrays, and a
 * timing function.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import unnamed.TimingFunction;
import unnamed.TimingFunctions;

public class Animation implements Serializable {
    @JSONField(name = "key")
    @NonNull
    public String key;

    @JSONField(name = "value")
    @NonNull
    public float[] value;

    @JSONField(name = "time")
    @NonNull
    public float[] time;

    /**
     * Starts as TimingFunctions.DEFAULT, so an entry with no JSON type field still has a function;
     * the type field, mapped to setTimingFunction, replaces it.
     */
    private TimingFunction timingFunction = TimingFunctions.DEFAULT;

    @NonNull
    public TimingFunction getTimingFunction() {
        return this.timingFunction;
    }

    @JSONField(name = "type")
    public void setTimingFunction(@NonNull TimingFunction timingFunction) {
        this.timingFunction = timingFunction;
    }
}
