// Stands in for the Phenix image SDK's response data (com.taobao.phenix.entity): a span of bytes, or a stream.
package com.taobao.phenix.entity;

import java.io.IOException;
import java.io.InputStream;

public class ResponseData {
    public final byte[] data;
    public final int offset;
    public final int length;
    public final InputStream inputStream;

    public ResponseData(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.inputStream = null;
    }

    public ResponseData(InputStream inputStream, int length) {
        this.data = null;
        this.offset = 0;
        this.length = length;
        this.inputStream = inputStream;
    }

    public void release() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
