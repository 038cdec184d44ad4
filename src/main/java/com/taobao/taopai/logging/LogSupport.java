/*
 * Turns a throwable's stack trace, as printStackTrace writes it, into one string for text-only
 * logs.
 */
package com.taobao.taopai.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogSupport {

    public static String getStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        t.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
