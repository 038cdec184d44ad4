package com.mivano.common.recycleview.adapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
