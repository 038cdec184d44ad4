/*
 * Enumerates seven batch operations, from move and copy to download and share.
 */
package com.mivano.databox.documentsupport.batch;

public enum BatchAction {
    MOVE, COPY, FAVORITE, CANCEL_FAVORITE, DELETE, DOWNLOAD, SHARE
}
