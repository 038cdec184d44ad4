package com.taobao.taopai.logging;

/**
 * A log sink: each level takes a tag, a message and an optional throwable.
 */
public interface Logger {

    void d(String tag, String message, Throwable t);

    void e(String tag, String message, Throwable t);

    void i(String tag, String message, Throwable t);

    void v(String tag, String message, Throwable t);

    void w(String tag, String message, Throwable t);
}
