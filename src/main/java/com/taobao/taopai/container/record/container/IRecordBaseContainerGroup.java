package com.taobao.taopai.container.record.container;

import androidx.fragment.app.Fragment;

/**
 * A recorder container that holds several child fragments. It is a recorder container itself, so
 * TPFragmentInfo tests for a group before a plain container.
 */
public abstract class IRecordBaseContainerGroup extends IRecordBaseContainer {

    /** The child shown inside the recorder's hub area. */
    public abstract Fragment getInSideFragment();

    /** The child shown over the whole screen. */
    public abstract Fragment getOutSideFragment();
}
