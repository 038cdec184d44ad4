/*
 * Month entry holding the remote image grid entries for one month, with its month labels, image
 * count, owning header and position. Selecting a month pushes the same flag down to each of its
 * grid entries, which in turn set their wrapped models, so one call selects a whole month.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

public
class AlbumNormalObject extends AbstractAlbumItemObject {
    private static transient ISurgeon $surgeonFlag;
    /**
     * 中文数字月
     */
    public String chineseMonth;

    /**
     * 数字月
     */
    public String digitalMonth;

    public AlbumNormalHeaderObject albumHeaderObject;
    public List<RemoteImageGridObject> albumImageGridObjects;

    /**
     * 当前月下的图片个数
     */
    public int count;

    public int positionInGroup;

    public AlbumNormalObject() {
        super(VIEW_TYPE_NORMAL);
    }

    /**
     * The id is the hashCode of the first grid entry that has a wrapped model, scanned in list
     * order. If there is no such entry, or the list is null or empty, the id is 0.
     */
    @Override
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"-815642254")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("-815642254",new java.lang.Object[]{this})).longValue();}
        if(albumImageGridObjects!=null&&!albumImageGridObjects.isEmpty()){
            for (RemoteImageGridObject gridObject : albumImageGridObjects) {
                if(gridObject!=null&&gridObject.getImageItemWrapObject()!=null){
                    return gridObject.getImageItemWrapObject().hashCode();
                }
            }
        }
        return 0;
    }


    /**
     * With a null image list nothing changes, not even isSelected, so
     * AlbumNormalHeaderObject.getSelectedCount never counts such a month. Null grid entries are
     * skipped.
     */
    @Override
    public void setSelected(boolean selected) {if(InstrumentAPI.support($surgeonFlag,"-1694650769")){$surgeonFlag.surgeon$dispatch("-1694650769",new java.lang.Object[]{this,java.lang.Boolean.valueOf(selected)});return;}
        if(albumImageGridObjects==null){
            return;
        }
        isSelected =selected;
        for (RemoteImageGridObject imageGridObject : albumImageGridObjects) {
            if(imageGridObject==null){
                continue;
            }
            imageGridObject.setSelected(selected);
        }

    }
}
