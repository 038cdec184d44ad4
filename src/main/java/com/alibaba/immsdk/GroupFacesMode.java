package com.alibaba.immsdk;

/**
 * 分组模式
 *
 */
public enum GroupFacesMode {
    /**
     * 全量分组
     */
    FULL_GROUPING,

    /**
     * 增量分组
     */
    INCREMENTAL_GROUPING
};
