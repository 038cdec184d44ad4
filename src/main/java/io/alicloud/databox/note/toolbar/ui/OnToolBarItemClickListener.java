/*
 * A callback for a toolbar item click carrying its checked state, plus a separate send action.
 */
package io.alicloud.databox.note.toolbar.ui;

public interface OnToolBarItemClickListener<T> {
     void onToolBarItemClicked(T clickItem, boolean check);

     void onSendItemClicked();
}
