/*
 * A list of registered skin views guarded by its own monitor. Entries are deduplicated by equals,
 * and the list is read as a snapshot copy so iteration never overlaps with changes.
 */
package com.alibaba.android.dingtalkui.skin;

import java.util.ArrayList;
import java.util.List;

public class DtSkinViews {

    public final ArrayList<IDtSkinView> mDtSkinViews;

    public DtSkinViews() {
        mDtSkinViews = new ArrayList<>(16);
    }

    public void put(IDtSkinView skinView) {
        if(skinView == null) {
            return;
        }
        synchronized (mDtSkinViews) {
            // contains uses equals, so registering the same view twice keeps a single entry.
            if(!mDtSkinViews.contains(skinView)) {
                mDtSkinViews.add(skinView);
            }
        }
    }

    public void remove(IDtSkinView skinView) {
        if(skinView == null) {
            return;
        }
        synchronized (mDtSkinViews) {
            mDtSkinViews.remove(skinView);
        }
    }

    public List<IDtSkinView> getAllSkinViews() {
        synchronized (mDtSkinViews) {
            // Copies the list under the lock, so callers can iterate it without holding the lock.
            return new ArrayList<>(mDtSkinViews);
        }
    }
}
