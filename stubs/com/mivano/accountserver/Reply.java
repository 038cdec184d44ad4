// Part of the drive server's stand-in (see AccountServer): an answer other than a JSON 200: another
// status, raw bytes (a download), or no body.
package com.mivano.accountserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class Reply {
    final int status;
    final Object json;
    final byte[] bytes;
    final Map<String, String> headers = new HashMap<>();

    private Reply(int status, Object json, byte[] bytes) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, body, null);
    }

    public static Reply bytes(int status, byte[] bytes, String contentType) {
        Reply reply = new Reply(status, null, bytes);
        reply.headers.put("Content-Type", contentType);
        return reply;
    }

    public static Reply empty(int status) {
        return new Reply(status, null, new byte[0]);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    void send(HttpExchange exchange) throws IOException {
        if (json != null) {
            headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            AccountServer.send(exchange, status, json);
            return;
        }
        headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
