/*
 * Names three navigation moves for document sub-pages: to the root, up one level, or down one
 * level.
 */
package com.mivano.databox.filepages.document;

/**
 *子页面操作
 */
public enum DocumentFragmentAction {
    /**
     * 加载根目录
     */
    GO_ROOT,
    /**
     * 加载上一层级
     */
    GO_UP,
    /**
     * 加载下一层级
     */
    GO_DOWN;


    DocumentFragmentAction() {
    }
}
