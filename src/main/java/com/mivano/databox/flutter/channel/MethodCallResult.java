/*
 * Builds the maps sent back as MethodChannel results. Each body wraps its payload under a single
 * "data" key, and message and error first nest a one-entry map keyed "msg" or "error", so Dart
 * receives {data: {msg: ...}} or {data: {error: ...}}.
 */
package com.mivano.databox.flutter.channel;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;
import java.util.Map;

public class MethodCallResult {
    private static transient ISurgeon $surgeonFlag;

    public MethodCallResult() {
    }

    public static Map<String, Object> data(Object data) {
        ISurgeon surgeon = $surgeonFlag;
        // When InstrumentAPI.support accepts the surgeon for this id, the call and its argument go
        // to surgeon$dispatch, and that result is returned instead of the body below.
        if (InstrumentAPI.support(surgeon, "1620841659")) {
            return (Map) surgeon.surgeon$dispatch("1620841659", new Object[]{data});
        }
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        return map;
    }

    public static Map<String, Object> message(String msg) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1685168142")) {
            return (Map) surgeon.surgeon$dispatch("1685168142", new Object[]{msg});
        }
        Map data = new HashMap();
        data.put("msg", msg);
        return data(data);
    }

    public static Map<String, Object> error(Object error) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1258655425")) {
            return (Map) surgeon.surgeon$dispatch("-1258655425", new Object[]{error});
        }
        Map data = new HashMap();
        data.put("error", error);
        return data(data);
    }
}
