package io.alicloud.databox.note.toolbar.model;

import java.util.List;

/**
 * The interface I tool source.
 */
public interface IToolSource {

    /**
     * Gets descriptor.
     *
     * @return the descriptor
     */
    List<AbstractToolDescriptor> getDescriptor();
}
