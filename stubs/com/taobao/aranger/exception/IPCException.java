// Stands in for the ARanger IPC library (com.taobao.aranger, not served): the exception its calls
// across processes throw.
package com.taobao.aranger.exception;

public class IPCException extends Exception {
    public IPCException(String message) {
        super(message);
    }
}
