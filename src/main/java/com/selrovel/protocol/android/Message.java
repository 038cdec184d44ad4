package com.selrovel.protocol.android;

import com.selrovel.protocol.attribute.DefaultAttributeMap;
import com.selrovel.protocol.core.MessageID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A message of the long-link protocol: a start line (a url for a request, a status for a
 * response), its message id, headers that may repeat, a payload, and the reply that takes the
 * answer. Attributes carry flags that are not sent.
 */
public class Message<S, R> extends DefaultAttributeMap {
    protected S startline;
    protected MessageID messageID;
    protected final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
    protected byte[] payload;
    protected Reply<R> reply;

    public Message(S startline) {
        this.startline = startline;
    }

    public Message(S startline, MessageID messageID) {
        this.startline = startline;
        this.messageID = messageID;
    }

    public S startLine() {
        return startline;
    }

    public void resetStartLine(S startline) {
        this.startline = startline;
    }

    public MessageID getMessageID() {
        return messageID;
    }

    /**
     * The id in the form the "mid" header carries it ("id seq"); without a MessageID, that header.
     */
    public String getId() {
        return messageID != null ? messageID.toString() : header("mid");
    }

    /**
     * Adds a value; a header may hold several.
     */
    public void header(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<String>(1);
            headers.put(name, values);
        }
        values.add(value);
    }

    /**
     * The first value of the header, or null.
     */
    public String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Replaces every value of the header with this one.
     */
    public void set(String name, String value) {
        List<String> values = new ArrayList<String>(1);
        values.add(value);
        headers.put(name, values);
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public List<String> getHeaders(String name) {
        List<String> values = headers.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    public void payload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] payload() {
        return payload;
    }

    public Reply<R> getReply() {
        return reply;
    }

    public void setReply(Reply<R> reply) {
        this.reply = reply;
    }
}
