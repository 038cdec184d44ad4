/*
 * Ordinal order runs from IMMEDIATE (0) to LOW (3), most urgent first.
 */
package com.alibaba.doraemon;

/**
 * 任务优先级，从高到低
 */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
