/*
 * Base type for search result items; each item carries one of the view type constants, so code
 * that shows it can choose a layout from viewType.
 */
package com.mivano.databox.search.adapter.objects;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public abstract class AbstractSearchItemObject {
    // Hotpatch dispatch hook
    private static transient ISurgeon $surgeonFlag;

    public static final int VIEW_TYPE_UNKNOWN = -1;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_IMAGE_GRID = 1;
    public static final int VIEW_TYPE_IMAGES_VIDEOS_GRID = 2;
    public static final int VIEW_TYPE_FILES_FOLDERS_LIST = 3;

    /**
     * Public and not final: the constructor sets it, but it can be changed afterwards.
     */
    public int viewType;

    public AbstractSearchItemObject(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns an id, should be overridden if there is an item.
     */
    public long getItemId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1078045434")) {
            return (Long) surgeon.surgeon$dispatch("1078045434", new Object[]{this});
        }
        // The default id is 0, so every item that does not override this shares that id.
        return 0;
    }
}
