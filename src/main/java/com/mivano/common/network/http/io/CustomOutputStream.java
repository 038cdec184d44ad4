/*
 * Decorates an OutputStream so each write is passed to the wrapped stream and then reported to an
 * optional listener with the number of bytes written. close closes the wrapped stream and then
 * calls the listener's onClose, while flush only forwards. A null listener simply disables the
 * callbacks.
 */
package com.mivano.common.network.http.io;

import java.io.IOException;
import java.io.OutputStream;

public class CustomOutputStream extends OutputStream {

    public final OutputStream mOutputStream;
    public final CustomStreamListener mListener;

    public CustomOutputStream(OutputStream outputStream, CustomStreamListener listener) {
        mOutputStream = outputStream;
        this.mListener = listener;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        mOutputStream.write(b, off, len);
        if (mListener != null) {
            mListener.onSizeChanged(len);
        }
    }

    @Override
    public void write(int b) throws IOException {
        mOutputStream.write(b);
        if (mListener != null) {
            mListener.onSizeChanged(1);
        }
    }


    @Override
    public void close() throws IOException {
        if (mOutputStream != null) {
            mOutputStream.close();
        }
        if (mListener != null) {
            mListener.onClose();
        }
    }

    @Override
    public void flush() throws IOException {
        if (mOutputStream != null) {
            mOutputStream.flush();
        }
    }

}
