/*
 * Extends DocumentObject with a next-marker string and a punished file count. Both are fixed at
 * construction and exposed through plain getters alongside the inherited items and parent folder
 * id.
 */
package com.mivano.databox.filepages.document.manager;

import com.mivano.databox.documentsupport.documentItem.DocumentItem;

import java.util.List;

/**
 * 承载标记数据的文档数据对象
 */
public class DocumentMarkerObject extends DocumentObject {

    public final String nextMaker;
    public final int punishedFileCount;

    /**
     * Items and parent folder id go to the superclass, which copies the list's elements into its
     * own list.
     */
    public DocumentMarkerObject(String parentFolderId, List<DocumentItem> items, String nextMarker, int punishedFileCount) {
        super(parentFolderId, items);
        this.nextMaker = nextMarker;
        this.punishedFileCount = punishedFileCount;
    }

    public String getNextMaker() {
        return nextMaker;
    }

    public int getPunishedFileCount() {
        return punishedFileCount;
    }
}
