package com.mivano.databox.biz.search;

/**
 * The free text search types.
 */
public enum FreeTextSearchType {
    /**
     * Define a search by name.
     */
    BY_NAME,

    /**
     * Define a search by keywords (full-text search).
     */
    BY_KEYWORDS
}
