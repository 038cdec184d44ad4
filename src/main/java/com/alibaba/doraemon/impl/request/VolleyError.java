/*
 * Checked exception carrying a message and, optionally, its cause.
 */
package com.alibaba.doraemon.impl.request;

/**
 * 请求失败的原因
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
