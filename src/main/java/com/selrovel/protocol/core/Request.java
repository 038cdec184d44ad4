/*
 * Carries one outgoing request: a string start line used as its URL, a timeout, and timestamps for
 * pending, sending and completion. Static factories create requests with a fresh MessageID. The
 * Builder collects headers and remembers which ones were marked for caching. At build time it
 * writes those names into a single cache-header header.
 */
package com.selrovel.protocol.core;

import com.selrovel.protocol.android.Message;
import com.selrovel.protocol.attribute.AttributeKey;
import com.selrovel.protocol.util.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Request extends Message<String, Response> {

    /**
     * Defaults to 20 * 1000 = 20000. Constructors that take an int timeout replace it.
     */
    private long timeout = 20 * 1000L;
    /**
     * These three stay 0 until a caller sets them.
     */
    private long pendTime = 0;
    private long sendTime = 0;
    private long endTime = 0;

    public Request(String startLine) {
        super(startLine);
    }

    public static Request newRequest(String startLine) {
        return new Request(startLine, MessageID.newMid());
    }

    /**
     * Note the overloads: request(String, int) returns a Request, while request(String) returns a
     * Builder.
     */
    public static Request request(String startLine, int timeout) {
        return new Request(startLine, MessageID.newMid(), timeout);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPendTime() {
        return pendTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPendTime(long pendTime) {
        this.pendTime = pendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String url() {
        return startLine();
    }


    public static Request request(String startline, MessageID mid) {
        return new Request(startline, mid);
    }
    public static Request request(String startline, MessageID mid, int timeout) {
        return new Request(startline, mid, timeout);
    }

    public static final class Builder {
        public Request request;
        public Set<String> cacheHeaders = null;

        private Builder(String startLine) {
            request = new Request(startLine);
        }

        public String url() {
            return request.startLine();
        }

        public Builder header(String name, String value) {
            request.header(name, value);
            return this;
        }

        public List<String> headers(String name) {
            return request.getHeaders(name);
        }

        /**
         * A null value, or the name cache-header, makes the whole call do nothing. Example:
         * header("a","1",true) followed by header("b","2",true) makes build add cache-header with
         * "a" and "b" joined by a space, in the unspecified order of a HashSet.
         */
        public Builder header(String name, String value, boolean cache) {
            if (value != null && !"cache-header".equals(name)) {
                request.header(name, value);
                if (cache) {
                    if (cacheHeaders == null) {
                        cacheHeaders = new HashSet<String>();
                    }
                    cacheHeaders.add(name);
                }
            }
            return this;
        }

        public Builder payload(byte[] data) {
            request.payload(data);
            return this;
        }

        public Builder set(String name, String value) {
            request.set(name, value);
            return this;
        }

        /**
         * Returns void, so it cannot be chained like the other builder methods.
         */
        public <T> void attr(AttributeKey<T> attr, T value) {
            request.attr(attr).set(value);
        }

        public Builder timeout(long timeout) {
            request.setTimeout(timeout);
            return this;
        }

        public void resetUrl(String url) {
            // A null or whitespace-only URL leaves the start line unchanged.
            if (url != null && !"".equals(url.trim())) {
                request.resetStartLine(url);
            }
        }

        /**
         * Returns the builder's own Request instance rather than a copy.
         */
        public Request build() {
            if (cacheHeaders != null && !cacheHeaders.isEmpty()) {
                request.header("cache-header", StringUtils.join(cacheHeaders.iterator(), ' '));
            }
            return request;
        }
    }

    public static Builder request(String startLine) {
        return new Builder(startLine);
    }

    public Request(String startLine, MessageID id) {
        super(startLine, id);
    }

    public Request(String startLine, int timeout) {
        super(startLine);
        this.timeout = timeout;
    }

    public Request(String startLine, MessageID id, int timeout) {
        super(startLine, id);
        this.timeout = timeout;
    }

    public interface Processor {
        void on(int sendSize, int totalSize);
    }
}
