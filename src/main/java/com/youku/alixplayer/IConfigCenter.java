/*
 * Constructor stores the subclass's init() result, calling init() before subclass fields are
 * initialized.
 */
package com.youku.alixplayer;

public abstract class IConfigCenter {
    public IConfigCenter() {
        mNativeId = init();
    }

    public abstract long init();
    public long mNativeId;

}
