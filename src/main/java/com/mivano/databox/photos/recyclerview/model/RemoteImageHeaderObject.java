/*
 * Header for a remote album group: it keeps the title, tips and grid entries, and takes its id
 * from the title's hash. It counts selected entries by reading the flag on each entry's wrapped
 * SimpleRemoteAlbumModel.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.object.SimpleRemoteAlbumModel;

import java.util.List;
import java.util.Objects;

/**
 * 用于远程相册列表
 */
public class RemoteImageHeaderObject extends AbstractAlbumItemObject {
    private static transient ISurgeon $surgeonFlag;

    /**
     * 相册顶部展示的标题
     */
    public String headerTitle;
    /**
     * 顶部的tips信息
     */
    public String headerTips;

    public List<RemoteImageGridObject> albumImageGridObjects;



    public RemoteImageHeaderObject() {
        super(VIEW_TYPE_HEADER);
    }



    /**
     * A null or empty list returns 0 at once; null entries and entries without a wrapped model are
     * skipped. For example, entries whose models are selected, unselected and selected, plus one
     * null entry, give 2.
     */
    public int getSelectedCount(){
        if(InstrumentAPI.support($surgeonFlag,"-966473263")){return ((java.lang.Integer)$surgeonFlag.surgeon$dispatch("-966473263",new java.lang.Object[]{this})).intValue();}
        int number = 0;
        if(albumImageGridObjects == null || albumImageGridObjects.isEmpty()){
            return number;
        }
        for (RemoteImageGridObject object : albumImageGridObjects) {
            if(object!=null){
                SimpleRemoteAlbumModel imageItemWrapObject = object.imageItemWrapObject;
                if(imageItemWrapObject!=null && imageItemWrapObject.isSelected()){
                    number++;
                }
            }
        }
        return number;
    }

    @Override
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"-296423010")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("-296423010",new java.lang.Object[]{this})).longValue();}
        // A null title gives 0, and equal titles give equal ids.
        return Objects.hashCode(headerTitle);
    }

}
