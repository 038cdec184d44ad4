package com.mivano.common.recycleview.adapter.entity;

/**
 * A list item that tells a multi-type adapter which view type shows it.
 */
public interface MultiItemEntity {

    int getItemType();
}
