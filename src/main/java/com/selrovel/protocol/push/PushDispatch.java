/*
 * Routes incoming push requests to receivers registered by topic, using the request URL as the
 * topic. dispatch first looks for an exact topic match, then calls every receiver whose regular
 * expression matches the whole topic. Both lookups use the same registrations, because register
 * stores each topic both as a literal key and as a compiled pattern. The return value reports
 * whether the request was handled or answered locally.
 */
package com.selrovel.protocol.push;

import android.text.TextUtils;

import com.selrovel.protocol.android.EventReporter;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class PushDispatch {

    private static Map<Pattern, Receive<Request, Response>> handlers = new ConcurrentHashMap<Pattern, Receive<Request, Response>>();

    /**
     * Keyed by the literal topic string, so an exact hit skips the pattern scan and runs one
     * receiver only.
     */
    private static Map<String, Receive<Request, Response>> pathHandlers = new ConcurrentHashMap<String, Receive<Request, Response>>();

    public static void clear() {
        handlers.clear();
        pathHandlers.clear();
    }

    public static boolean dispatch(final Request request) {

        String topic = request.url();

        Callback<Response> callback = new Callback<Response>() {
            @Override
            public void apply(Response response) {
                // Only responses whose startLine is at least 200 reach the request's reply; lower
                // values are dropped.
                if (response.startLine() >= 200) {
                    request.getReply().on(response);
                }
            }
        };

        if (TextUtils.isEmpty(topic)) {
            callback.apply(Response.response(request, Constants.Status.BAD_REQUEST).build());
            return false;
        }

        Receive<Request, Response> exacPath = pathHandlers.get(topic);
        if (exacPath != null) {
            exacPath.apply(request, callback);
            return true;
        }

        boolean hasRegisted = false;
        for (Pattern pattern : handlers.keySet()) {
            if (pattern.matcher(topic).matches()) {
                handlers.get(pattern).apply(request, callback);
                hasRegisted = true;
            }
        }
        if (!hasRegisted) {

            // When LWP.remote is set, an unmatched topic gets no reply here and dispatch returns
            // false; otherwise it is logged, reported and answered with BAD_REQUEST.
            if (!LWP.remote) {
                TraceLogger.w("[push] topic %s not reg", topic);
                EventReporter.report("PushFailed", null, "Push topic not register");
                callback.apply(Response.response(request, Constants.Status.BAD_REQUEST).build());
            }
        }

        return hasRegisted || !LWP.remote;
    }

    public static void register(String topic, Receive<Request, Response> receive) {
        if (!TextUtils.isEmpty(topic) && receive != null) {
            // Pattern.compile throws on an invalid expression before pathHandlers is updated.
            // Pattern does not override equals, so registering the same topic twice leaves two
            // pattern entries, while the literal map keeps only the last receiver.
            handlers.put(Pattern.compile(topic), receive);
            pathHandlers.put(topic, receive);
        }
    }

    public static void unRegister(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }

        // Removes every pattern whose source equals the topic, which also clears duplicates left
        // by repeated register calls.
        for (Iterator<Map.Entry<Pattern, Receive<Request, Response>>> iter = handlers.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Pattern, Receive<Request, Response>> entry = iter.next();
            if (entry.getKey().pattern().equals(topic)) {
                iter.remove();
            }
        }
        pathHandlers.remove(topic);
    }
}
