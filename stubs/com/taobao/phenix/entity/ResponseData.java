// Stands in for the Phenix image SDK's response data (com.taobao.phenix.entity): a span of bytes.
package com.taobao.phenix.entity;

public class ResponseData {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ResponseData(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
