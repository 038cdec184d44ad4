/*
 * Wraps a native media source: constructors create or adopt a native handle kept in mNativeId,
 * native methods act on that handle, and the Java fields cache the url and duration for getUrl,
 * getDuration and toString. destruct, also reached from finalize, releases it through deinit.
 */
package com.youku.alixplayer.model;

import android.text.TextUtils;

import com.youku.alixplayer.ISource;
import com.youku.alixplayer.util.Destructable;
import com.youku.alixplayer.util.SystemSoLoader;

public class Source implements ISource, Destructable {
    public long mNativeId;
    public String mUrl;
    public double mDuration;

    static {
        // The native library must be loaded before any constructor calls init.
        SystemSoLoader.load("alixplayer");
    }

    public Source() {
        mNativeId = init("", 0.0);
    }

    /**
     * Adopts an existing handle without init, so mUrl stays null and mDuration 0.
     */
    public Source(long nativeId) {
        mNativeId = nativeId;
    }

    public Source(String url) {
        this(url, 0.0);
    }

    public Source(String url, double duration) {
        mUrl = url;
        mDuration = duration;
        mNativeId = init(url, duration);
    }

    public void addUrl(String url) {
        addUrl(url, 0.0);
    }

    public native void addUrl(String url, double duration);

    // Only query-string fragments starting with '&' are appended to an existing url.
    public void appendUrl(String url) {
        // Only mUrl changes, not the native source; "a?x=1" plus "&y=2" gives "a?x=1&y=2".
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(url) && url.startsWith("&")) {
            mUrl += url;
        }
    }

    public native void removeUrl(int index);

    public native void setDuration(double duration);

    public native void setMediaType(String mediaType);

    private native void deinit();

    private native long init(String url, double duration);

    @Override
    public double getDuration() {
        return mDuration;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void destruct() {
        deinit();
    }

    @Override
    public void finalize() {
        destruct();
    }

    @Override
    public String toString() {
        return "duration=" + mDuration + " url=" + mUrl;
    }
}
