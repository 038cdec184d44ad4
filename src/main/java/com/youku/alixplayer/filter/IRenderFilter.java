/*
 * Base for render filters: its constructor stores whatever the subclass's init returns in
 * mNativeId, and that call runs before subclass constructors assign their own fields.
 */
package com.youku.alixplayer.filter;

import androidx.annotation.Keep;

@Keep
public abstract class IRenderFilter {

    private long mNativePlayerId;
    public long mNativeId;

    public IRenderFilter() {
        mNativeId = init();
    }

    public abstract long init();

    public enum  Category {
        VIDEO,
        AUDIO,
        @Deprecated
        SUBTITLE,
    }

}
