// Stands in for the Doraemon SDK's response body stream (com.alibaba.doraemon.request, not served);
// only the members that the app's implementations override.
package com.alibaba.doraemon.request;

import java.io.InputStream;

public abstract class RequestInputStream extends InputStream {
    /** The body's length in bytes. */
    public abstract int length();

    /** The whole body as bytes. */
    public abstract byte[] toBytes();
}
