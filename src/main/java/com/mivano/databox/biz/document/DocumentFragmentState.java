/*
 * Names three layer moves for a document fragment; the constants carry no data.
 */
package com.mivano.databox.biz.document;

public enum  DocumentFragmentState {
    /**
     * 最上层
     */
    TO_TOP,
    /**
     * 更上层
     */
    TO_UP,
    /**
     * 更下层
     */
    TO_DOWN
}
