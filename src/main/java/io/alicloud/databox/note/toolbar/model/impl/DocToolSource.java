package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.IToolSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool source for documents.
 *
 */
public class DocToolSource implements IToolSource {

    public List<AbstractToolDescriptor> mToolDescriptors;

    /**
     * Instantiates a new Edit doc tool source.
     */
    public DocToolSource() {
        // By default the recording tools are left out.
        this(false);
    }

    /**
     * Instantiates a new Edit doc tool source.
     *
     * @param createRecord creating recording descriptors or not
     */
    public DocToolSource(boolean createRecord) {
        // The list order is the order getDescriptor returns. With createRecord, the mark-time and
        // screenshot tools go right after the font tool and before bold.
        mToolDescriptors = new ArrayList<AbstractToolDescriptor>();
        mToolDescriptors.add(new UndoDescriptor());
        mToolDescriptors.add(new RedoDescriptor());
        mToolDescriptors.add(new DocFontDescriptor());
        if (createRecord) {
            mToolDescriptors.add(new MarkTimeDescriptor());
            mToolDescriptors.add(new ScreenshotsDescriptor());
        }
        mToolDescriptors.add(new BoldDescriptor());
        mToolDescriptors.add(new UListDescriptor());
        mToolDescriptors.add(new ImageDescriptor());
    }

    @Override
    public List<AbstractToolDescriptor> getDescriptor() {
        // Returns the live list, not a copy, so changes by the caller show up here.
        return mToolDescriptors;
    }

}
