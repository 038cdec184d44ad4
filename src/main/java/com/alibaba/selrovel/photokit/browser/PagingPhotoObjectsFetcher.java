/*
 * Supplies photo lists to the paging browser through a Callback: one first batch, then earlier or
 * later batches on demand. It is Serializable so it can travel in fragment arguments.
 */
package com.alibaba.selrovel.photokit.browser;

import com.alibaba.wukong.Callback;

import java.io.Serializable;

import unnamed.PhotoObjectList;

public interface PagingPhotoObjectsFetcher extends Serializable {
    /**
     * for the initial.
     */
    void fetchPhotoObjects(Callback<PhotoObjectList> callback);

    /**
     * the previous Photos.
     */
    void fetchPrePhotoObjects(Callback<PhotoObjectList> callback);

    /**
     * the next Photos.
     */
    void fetchNextPhotoObjects(Callback<PhotoObjectList> callback);
}
