/*
 * Callback contract for confirming a chosen date and time or clearing it.
 */
package io.alicloud.databox.note.toolbar.ui.toolpanel;

public interface IDateSelectEventListener {
    void onConfirmDateTime(long date, int type);

    void onClearDateTime(boolean isClear);
}
