/*
 * Grid entry for one remote album image: it wraps a SimpleRemoteAlbumModel and keeps a back
 * reference to its RemoteImageHeaderObject and its position in that group. Selection is kept on
 * both this entry and the wrapped model, and the id comes from the wrapped model.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.object.SimpleRemoteAlbumModel;

public
class RemoteImageGridObject extends AbstractAlbumItemObject {
    private static transient ISurgeon $surgeonFlag;
    /**
     * 相册对应的fileObject
     */
    public SimpleRemoteAlbumModel imageItemWrapObject;

    /**
     * 该相片对应归属的分组对象引用
     */
    public RemoteImageHeaderObject albumHeaderObject;

    /**
     * 在分组中属于第几个item
     */
    public int positionInGroup;

    public SimpleRemoteAlbumModel getImageItemWrapObject() {if(InstrumentAPI.support($surgeonFlag,"763826183")){return (com.mivano.databox.photos.object.SimpleRemoteAlbumModel)$surgeonFlag.surgeon$dispatch("763826183",new java.lang.Object[]{this});}
        return imageItemWrapObject;
    }

    /**
     * Sets the base flag, then the wrapped model's flag, which
     * RemoteImageHeaderObject.getSelectedCount reads. imageItemWrapObject is dereferenced without
     * a null check, so it must be set before selecting.
     */
    @Override
    public void setSelected(boolean selected) {if(InstrumentAPI.support($surgeonFlag,"-954468630")){$surgeonFlag.surgeon$dispatch("-954468630",new java.lang.Object[]{this,java.lang.Boolean.valueOf(selected)});return;}
        super.setSelected(selected);
        imageItemWrapObject.setSelected(selected);
    }

    /**
     * Returns 0 when no model is wrapped.
     */
    @Override
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"-1251587369")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("-1251587369",new java.lang.Object[]{this})).longValue();}
        return imageItemWrapObject==null?0:imageItemWrapObject.hashCode();
    }

    public RemoteImageGridObject() {
        super(VIEW_TYPE_IMAGE_GRID);
    }
}
