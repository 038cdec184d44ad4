// Stands in for the Doraemon SDK's file logger (com.alibaba.doraemon.log, not served): only the
// exception its writers throw once a logger can no longer write.
package com.alibaba.doraemon.log;

public class FileLogger {

    public static class FLClosedException extends Exception {
        public FLClosedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
