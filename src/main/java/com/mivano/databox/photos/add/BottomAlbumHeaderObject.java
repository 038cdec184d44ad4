/*
 * Selects or clears every image grid item under this album header, with a cap on new selections,
 * and reports whether all items are selected; each method first hands its call to the $surgeonFlag
 * hook when InstrumentAPI reports support for the method's key.
 */
package com.mivano.databox.photos.add;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.photos.recyclerview.model.AlbumHeaderObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;

public class BottomAlbumHeaderObject extends AlbumHeaderObject {
    private static transient ISurgeon $surgeonFlag;

    /**
     * With selectAll true, items that are already selected stay selected and are not counted, and
     * unselected items are selected until maxSelectCount new ones are reached. Example: 5 items,
     * item 1 already selected, cap 2: items 0 and 2 are selected, then item 3 returns 2, leaving
     * items 3 and 4 untouched.
     */
    public int setSelectAll(boolean selectAll, int maxSelectCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1636637162")) {
            return (Integer) surgeon.surgeon$dispatch("-1636637162", new Object[]{this, selectAll, maxSelectCount});
        }
        int selectCount = 0;
        for (AlbumImageGridObject albumImageGridObject : albumImageGridObjects) {
            if (selectAll && !albumImageGridObject.imageItemWrapObject.isSelected()) {
                if (maxSelectCount <= selectCount) {
                    return selectCount;
                }
                albumImageGridObject.imageItemWrapObject.setSelected(true);
                selectCount++;
            }
            // With selectAll false, every item is cleared and the method returns 0.
            albumImageGridObject.imageItemWrapObject.setSelected(selectAll);
        }
        return selectCount;
    }

    public boolean isSelectedAll() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-815224805")) {
            return (Boolean) surgeon.surgeon$dispatch("-815224805", new Object[]{this});
        }
        // True only when the list exists and each item has a wrap object that is selected.
        return albumImageGridObjects != null && CollectionUtil.all(
                albumImageGridObjects,
                item -> item.imageItemWrapObject != null && item.imageItemWrapObject.isSelected());
    }

    @Override
    public long getItemId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "82074883")) {
            return (Long) surgeon.surgeon$dispatch("82074883", new Object[]{this});
        }
        return super.getItemId();
    }
}
