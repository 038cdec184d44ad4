/*
 * Carries only a flag that tells whether the image was edited.
 */
package com.mivano.databox.imageedit.editimage2.event;

/**
 * Save edit image event
 */
public class SaveEditImageEvent {
    public boolean isEdit;

    public SaveEditImageEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
