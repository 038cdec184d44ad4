/*
 * Base type for entries in an album list. Each subclass passes one of the VIEW_TYPE constants to
 * the constructor, which stores it in viewType, and overrides getItemId and sometimes setSelected.
 * Every method first asks InstrumentAPI whether $surgeonFlag handles its key. If it does, the call
 * is dispatched there and that result is returned in place of the method body.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public abstract class AbstractAlbumItemObject {
    /**
     * Static hook checked at the start of each method in this class; each subclass declares its
     * own field of this name for its own methods.
     */
    private static transient ISurgeon $surgeonFlag;
    public static final int VIEW_TYPE_FILTER_HEADER = 3;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_IMAGE_GRID = 1;
    public static final int VIEW_TYPE_IMAGE_GRID_DAY_ALBUM_TYPE = 2;
    public static final int VIEW_TYPE_MOMENT = 4;
    public static final int VIEW_TYPE_NORMAL = 5;
    public static final int VIEW_TYPE_NORMAL_HEADER = 6;
    public static final int VIEW_TYPE_UNKNOWN = -1;
    /**
     * 是否处于选择状态
     */
    public boolean isSelected;

    /**
     * 标志该item是否被违规
     */
    public boolean isPunished;


    /**
     * A ViewType int defines the general ViewType of an Object
     */
    public int viewType;

    public AbstractAlbumItemObject(int type) {
        this.viewType = type;
    }


    public void setSelected(boolean selected) {if(InstrumentAPI.support($surgeonFlag,"-1346849659")){$surgeonFlag.surgeon$dispatch("-1346849659",new java.lang.Object[]{this,java.lang.Boolean.valueOf(selected)});return;}
        isSelected = selected;
    }

    public boolean isSelected() {if(InstrumentAPI.support($surgeonFlag,"90887581")){return ((java.lang.Boolean)$surgeonFlag.surgeon$dispatch("90887581",new java.lang.Object[]{this})).booleanValue();}
        return isSelected;
    }

    /**
     * Returns 0 unless a subclass overrides it, so entries that keep this version all share the
     * same id.
     */
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"-52106468")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("-52106468",new java.lang.Object[]{this})).longValue();}

        return 0;
    }


}
