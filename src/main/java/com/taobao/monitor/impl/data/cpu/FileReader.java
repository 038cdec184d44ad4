/*
 * Reads the start of a file at a fixed path into a caller-supplied buffer. Each read call opens
 * and closes the file, so no handle stays open between calls. I/O failures surface as the
 * unchecked ParseException.
 */
package com.taobao.monitor.impl.data.cpu;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileReader {
    public final byte mBuffer[];
    public final String mPath;
    public RandomAccessFile mFile;

    public FileReader(String path, byte[] buffer) throws ParseException {
        mPath = path;
        mBuffer = buffer;
    }

    /**
     * Returns the count from a single RandomAccessFile.read, which may fill only part of mBuffer,
     * or -1 for an empty file; bytes past the count keep earlier contents.
     */
    public int read() {
        int stolen = -1;
        // Any leftover handle is closed whatever seek does, so the open below always starts fresh.
        if (mFile != null) {
            try {
                mFile.seek(0);
            } catch (IOException e) {
                // ignored, the file is closed and reopened below
            } finally {
                close();
            }
        }

        if (mFile == null) {
            try {
                mFile = new RandomAccessFile(mPath, "r");
                stolen = mFile.read(mBuffer);
            } catch (IOException e) {
                throw new ParseException("RAF err: " + e.getMessage());
            } finally {
                close();
            }
        }
        return stolen;
    }

    public void close() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                // ignored
            } finally {
                mFile = null;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        this.close();
    }
}
