package com.mivano.databox.imageedit.editimage2.event;

/**
 * Show or hide view event
 */
public class ShowHideEvent {
    /**
     * An int, not a boolean. The sender chooses its values.
     */
    public int isVisible;

    public ShowHideEvent(int isVisible) {
        this.isVisible = isVisible;
    }
}
