/*
 * Header entry for the month-grouped layout: it holds a title and the AlbumNormalObject month
 * entries under it, and uses the title's hash as its id. It counts selected months, not selected
 * images.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;
import java.util.Objects;

/**
 * 相册无排序header实体
 */
public
class AlbumNormalHeaderObject extends AbstractAlbumItemObject {
    private static transient ISurgeon $surgeonFlag;

    /**
     * 相册顶部展示的标题
     */
    public String headerTitle;

    public List<AlbumNormalObject> albumNormalObjects;



    public AlbumNormalHeaderObject() {
        super(VIEW_TYPE_NORMAL_HEADER);
    }

    /**
     * Counts month entries that are selected and have a non-null image list; a null or empty list
     * of months gives 0. With three months, two selected and one of those two with a null image
     * list, the result is 1.
     */
    public int getSelectedCount(){if(InstrumentAPI.support($surgeonFlag,"759603824")){return ((java.lang.Integer)$surgeonFlag.surgeon$dispatch("759603824",new java.lang.Object[]{this})).intValue();}
        int number = 0;
        if(albumNormalObjects == null || albumNormalObjects.isEmpty()){
            return number;
        }
        for (AlbumNormalObject object : albumNormalObjects) {
            if(object!=null && object.albumImageGridObjects !=null && object.isSelected()){
                    number++;
            }
        }
        return number;
    }

    @Override
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"505019871")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("505019871",new java.lang.Object[]{this})).longValue();}
        // A null title gives 0.
        return Objects.hashCode(headerTitle);
    }

}
