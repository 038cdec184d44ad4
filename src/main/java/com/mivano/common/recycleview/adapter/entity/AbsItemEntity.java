package com.mivano.common.recycleview.adapter.entity;

/**
 * An item of a file list: what the adapters and their load-more footers hold.
 */
public interface AbsItemEntity {
}
