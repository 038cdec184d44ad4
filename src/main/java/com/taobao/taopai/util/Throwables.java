package com.taobao.taopai.util;

public class Throwables {

    /** The throwable's class and message, then those of its causes; "null" for none. */
    public static String toString(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(throwable.toString());
        for (Throwable cause = throwable.getCause(); cause != null && cause != throwable; cause = cause.getCause()) {
            builder.append(" <- ").append(cause);
        }
        return builder.toString();
    }
}
