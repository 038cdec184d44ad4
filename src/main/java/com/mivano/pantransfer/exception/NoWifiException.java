/*
 * Interruptive exception for the case where no Wi-Fi is available, offered only as one shared
 * object.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.network.http.exception.InterruptiveException;

/**
 * 无wifi异常特殊处理
 */
public class NoWifiException extends InterruptiveException {

    public static final String CODE = "NoWifiException";
    public static final String MESSAGE = "NoWifi exception";

    public static final NoWifiException INSTANCE = new NoWifiException();

    /**
     * Private, so INSTANCE is the only object of this type.
     */
    private NoWifiException() {
        super(CODE, MESSAGE);
    }

}
