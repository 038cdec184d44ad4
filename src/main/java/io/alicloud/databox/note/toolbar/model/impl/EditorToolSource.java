/*
 * Tool list that starts empty and is filled by the caller through addToolDescriptor. The list
 * order is the order of the calls.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.IToolSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Editor tool source.
 */
public class EditorToolSource implements IToolSource {

    public List<AbstractToolDescriptor> mToolDescriptors;

    /**
     * Instantiates a new Editor tool source.
     */
    public EditorToolSource() {
        // Unlike DocToolSource, no descriptors are added here, so getDescriptor returns an empty
        // list until addToolDescriptor is called.
        mToolDescriptors = new ArrayList<AbstractToolDescriptor>();

    }

    @Override
    public List<AbstractToolDescriptor> getDescriptor() {
        // Returns the live list rather than a copy, so changes made by the caller affect this
        // source.
        return mToolDescriptors;
    }

    /**
     * Add descriptor.
     *
     * @param toolDescriptor the descriptor
     */
    public void addToolDescriptor(AbstractToolDescriptor toolDescriptor) {
        // Null descriptors are ignored, so the list never gains a null through this method.
        if (toolDescriptor == null) {
            return;
        }
        // The field is public and can be set to null from outside, so the list is recreated before
        // adding.
        if (mToolDescriptors == null) {
            mToolDescriptors = new ArrayList<AbstractToolDescriptor>();
        }
        // Duplicates are not checked; adding an equal descriptor twice leaves two entries.
        mToolDescriptors.add(toolDescriptor);
    }
}
