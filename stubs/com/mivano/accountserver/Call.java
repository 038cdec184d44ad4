// Part of the drive server's stand-in (see AccountServer): one request as a handler reads it.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final byte[] bytes;
    /** The signed-in caller's account; null on an open route. */
    public final Account account;
    public final Map<String, String> query = new HashMap<>();
    final HttpExchange exchange;
    private JSONObject body;

    Call(HttpExchange exchange, String path, byte[] bytes, Account account) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.bytes = bytes;
        this.account = account;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** The JSON body ({} when there is none). */
    public JSONObject body() {
        if (body == null) {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }
        return body;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A body field that the call can't do without: 400 InvalidParameter when it is absent. */
    public String required(String key) {
        String value = body().getString(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "InvalidParameter." + key, "The input parameter " + key + " is not valid.");
        }
        return value;
    }
}
