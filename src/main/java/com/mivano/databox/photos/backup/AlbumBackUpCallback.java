/*
 * Single-method callback through which the backup notice bar reports a cancel click.
 */
package com.mivano.databox.photos.backup;

public interface AlbumBackUpCallback {

    /**
     * 取消
     */
    void onCancel();
}
