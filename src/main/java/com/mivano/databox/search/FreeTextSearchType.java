package com.mivano.databox.search;

/**
 * Describes type of free text search. If by name, only name of the file will get matched with
 * freetext, if by keywords, only keywords will get matched.
 */
public enum FreeTextSearchType {
    /**
     * A new constant gets no case in SearchQuery's switch and yields an empty clause.
     */
    BY_NAME, // name match 'qwerty'
    BY_KEYWORDS // keywords ='qwerty'
}
