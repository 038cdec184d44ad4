package com.mivano.databox.biz.document;

/**
 * 根分类通知行为事件
 */
public enum DocumentFragmentAction {
    // 回到根目录
    GO_ROOT,
    // 向上
    GO_UP,
    // 向下
    GO_DOWN,
}
