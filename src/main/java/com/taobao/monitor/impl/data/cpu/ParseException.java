/*
 * Unchecked exception that FileReader.read throws when opening or reading the file fails.
 */
package com.taobao.monitor.impl.data.cpu;

public class ParseException extends RuntimeException {
    public ParseException(String msg) {
        super(msg);
    }
}
