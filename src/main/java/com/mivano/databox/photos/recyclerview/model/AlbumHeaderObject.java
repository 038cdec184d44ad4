/*
 * Header entry for a group of image grid entries: it holds the group's title, tips and list of
 * grid objects, and takes its id from the title. It counts selected entries by reading the flag on
 * each entry's wrapped album item, not on the grid entry itself.
 */
package com.mivano.databox.photos.recyclerview.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.album.AlbumItemInterface;

import java.util.List;
import java.util.Objects;

/**
 * 相册分页item实体
 */
public class AlbumHeaderObject extends AbstractAlbumItemObject {
    private static transient ISurgeon $surgeonFlag;

    /**
     * 相册顶部展示的标题
     */
    public String headerTitle;
    /**
     * 顶部的tips信息
     */
    public String headerTips;

    public List<AlbumImageGridObject> albumImageGridObjects;



    public AlbumHeaderObject() {
        super(VIEW_TYPE_HEADER);
    }



    /**
     * Counts grid entries whose wrapped item reports selected; null entries and null wrapped items
     * are skipped, and a null or empty list gives 0. For example, four entries, where one is null
     * and two wrapped items are selected, yield 2.
     */
    public int getSelectedCount(){
        if(InstrumentAPI.support($surgeonFlag,"891174423")){return ((java.lang.Integer)$surgeonFlag.surgeon$dispatch("891174423",new java.lang.Object[]{this})).intValue();}
        int number = 0;
        if(albumImageGridObjects == null || albumImageGridObjects.isEmpty()){
            return number;
        }
        for (AlbumImageGridObject object : albumImageGridObjects) {
            if(object!=null){
                AlbumItemInterface imageItemWrapObject = object.imageItemWrapObject;
                if(imageItemWrapObject!=null && imageItemWrapObject.isSelected()){
                    number++;
                }
            }
        }
        return number;
    }

    @Override
    public long getItemId() {if(InstrumentAPI.support($surgeonFlag,"-1472520168")){return ((java.lang.Long)$surgeonFlag.surgeon$dispatch("-1472520168",new java.lang.Object[]{this})).longValue();}
        // The title's hash is widened to long; a null title gives 0, and headers with equal titles
        // share an id.
        return Objects.hashCode(headerTitle);
    }

}
