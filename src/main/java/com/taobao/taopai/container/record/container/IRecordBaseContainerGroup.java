package com.taobao.taopai.container.record.container;

/**
 * A recorder container that holds several child fragments. It is a recorder container itself, so
 * TPFragmentInfo tests for a group before a plain container.
 */
public abstract class IRecordBaseContainerGroup extends IRecordBaseContainer {
}
