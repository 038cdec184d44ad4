// Stands in for the APM SDK (com.taobao.monitor, not served): one measured procedure.
package com.taobao.monitor.procedure;

public interface IProcedure {
    boolean isAlive();

    IProcedure addProperty(String key, Object value);

    IProcedure stage(String name, long timestamp);
}
