package com.selrovel.protocol.android;

/**
 * The device side of the long link's sign-in: whether the device is open, and what the server says
 * about its token.
 */
public interface DeviceListener {

    /**
     * The outcome of a device sign-in, handed to deviceAuthResult.
     */
    class DeviceAuthResult {
    }

    boolean deviceIsOpen();

    void deviceTokenInvalid();

    void deviceTokenRequired();

    void deviceAuthResult(DeviceAuthResult result);
}
