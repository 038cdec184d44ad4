package com.mivano.common.network.http.io;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Sends the wrapped body through a CustomOutputStream, so the listener hears the length of each write
 * and, once the body is written and the stream closed, onClose.
 */
public class CustomRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final CustomStreamListener mListener;

    public CustomRequestBody(RequestBody requestBody, CustomStreamListener listener) {
        mRequestBody = requestBody;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink countingSink = Okio.buffer(Okio.sink(new CustomOutputStream(sink.outputStream(), mListener)));
        mRequestBody.writeTo(countingSink);
        countingSink.close();
    }
}
