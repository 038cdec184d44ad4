/*
 * Interruptive exception for offline upload when the drive lacks capacity; the private constructor
 * leaves INSTANCE as its only object.
 */
package com.mivano.pantransfer.exception.offlineupload;

import com.mivano.common.network.http.exception.InterruptiveException;

/**
 * 网盘空间不足
 */
public class InsufficientDriveCapacityException extends InterruptiveException {

    public static final String CODE = "InsufficientDriveCapacity";
    public static final String MESSAGE = "insufficient drive capacity";
    public static final InsufficientDriveCapacityException INSTANCE = new InsufficientDriveCapacityException();

    private InsufficientDriveCapacityException() {
        super(CODE, MESSAGE);
    }

}
