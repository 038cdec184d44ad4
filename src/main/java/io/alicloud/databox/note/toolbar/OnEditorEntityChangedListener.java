package io.alicloud.databox.note.toolbar;

import io.alicloud.databox.note.EditorBizEntity;

/**
 * The interface On editor entity changed listener.
 */
public interface OnEditorEntityChangedListener {
    /**
     * Update editor entity.
     */
    void updateEditorEntity(EditorBizEntity entity);
}
