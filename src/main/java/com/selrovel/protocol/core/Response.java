/*
 * Carries a reply whose start line is an integer status code. response(Request, int) builds a bare
 * response that shares the request's MessageID. The Builder starts from a Status code and copies
 * the request's headers, skipping names that start with "x-" and names that occur in NO_REPLY.
 */
package com.selrovel.protocol.core;

import com.selrovel.protocol.android.Message;

import java.util.Map;

public class Response extends Message<Integer, Void> {

    public Response(Integer startLine) {
        super(startLine);
    }
    public Response(Integer startLine, MessageID messageID) {
        super(startLine, messageID);
    }

    public static Response response(Request request, int status) {
        return new Response(status, request.getMessageID());
    }

    public static final class Builder {
        public Response response;
        public static final String NO_REPLY = "zip len via";

        private Builder(Request request, Constants.Status status) {
            // The builder's response gets only the status code, with no MessageID from the
            // request.
            response = new Response(status.code);

            for (Map.Entry<String, ?> e : request.getHeaders().entrySet()) {
                // contains is a substring test on "zip len via". So "zip", "len" and "via" are
                // skipped, and so is any fragment of that text, such as "en".
                if (!e.getKey().startsWith("x-") && !NO_REPLY.contains(e.getKey())) {
                    ((Map) response.getHeaders()).put(e.getKey(), e.getValue());
                }
            }
        }

        public Builder header(String name, String value) {
            response.header(name, value);
            return this;
        }


        public Builder payload(byte[] data) {
            response.payload(data);
            return this;
        }

        public Builder set(String name, String value) {
            response.set(name, value);
            return this;
        }


        public Response build() {
            return response;
        }
    }

    public static Builder response(Request r, Constants.Status status) {
        return new Builder(r, status);
    }

    public Constants.Status status() {
        // Turns the stored integer back into a Status through Constants.Status.valueOf.
        return Constants.Status.valueOf(startline.intValue());
    }

}
