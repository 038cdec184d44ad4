package com.taobao.taopai.logging;

/**
 * A logger over TLog; subclasses name the module. The message and the throwable's stack trace are
 * logged as one text.
 */
public abstract class TLogLogger implements Logger {

    protected static String mergeMessage(String message, Throwable t) {
        if (t == null) {
            return message;
        }
        return message + "\n" + LogSupport.getStackTrace(t);
    }
}
