/*
 * Grid entry for one album image: it wraps an AlbumItemInterface, keeps a back reference to its
 * AlbumHeaderObject and its position in that group, and holds a creator record that starts as a
 * fresh CreatorVO. Selection is written both to this entry and to the wrapped item, which is where
 * AlbumHeaderObject.getSelectedCount reads it. The id and the file id are both derived from the
 * wrapped item.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.photos.idl.model.album.CreatorVO;

/**
 * 图片grid类型的实体
 */
public class AlbumImageGridObject extends AbstractAlbumItemObject {
    private static transient ISurgeon $surgeonFlag;
    /**
     * 在分组中属于第几个item
     */
    public int positionInGroup;

    public AlbumImageGridObject() {
        super(AbstractAlbumItemObject.VIEW_TYPE_IMAGE_GRID);
    }
    /**
     * 相册对应的fileObject
     */
    public AlbumItemInterface imageItemWrapObject ;

    /**
     * 相册创建者
     */
    public CreatorVO creatorInfo = new CreatorVO();

    /**
     * 该相片对应归属的分组对象引用
     */
    public AlbumHeaderObject albumHeaderObject;

    public AlbumItemInterface getImageItemWrapObject() {if(InstrumentAPI.support($surgeonFlag,"-1505524391")){return (com.mivano.databox.filecore.album.AlbumItemInterface)$surgeonFlag.surgeon$dispatch("-1505524391",new java.lang.Object[]{this});}
        return imageItemWrapObject;
    }

    /**
     * Sets the base flag first, then the wrapped item's flag, so the header's count sees the
     * change. imageItemWrapObject must be non-null here because it is dereferenced without a
     * check.
     */
    @Override
    public void setSelected(boolean selected) {if(InstrumentAPI.support($surgeonFlag,"-1418158399")){$surgeonFlag.surgeon$dispatch("-1418158399",new java.lang.Object[]{this,java.lang.Boolean.valueOf(selected)});return;}
        super.setSelected(selected);
        imageItemWrapObject.setSelected(selected);
    }

    /**
     * Uses the wrapped item's hashCode as the id, or 0 when no item is wrapped.
     */
    @Override
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"-1748268448")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("-1748268448",new java.lang.Object[]{this})).longValue();}
       return imageItemWrapObject==null?0:imageItemWrapObject.hashCode();
    }

    /**
     * Returns null when either the wrapped item or its file object is missing; otherwise returns
     * the file object's id.
     */
    public String getFileId() {if(InstrumentAPI.support($surgeonFlag,"1360913757")){return (java.lang.String)$surgeonFlag.surgeon$dispatch("1360913757",new java.lang.Object[]{this});}
        return imageItemWrapObject!=null&&imageItemWrapObject.getFileObject()!=null?imageItemWrapObject.getFileObject().getFileId():null;
    }
}
