/*
 * Holds a parent folder id and its own list of document items, filled once at construction.
 */
package com.mivano.databox.filepages.document.manager;

import com.mivano.databox.documentsupport.documentItem.DocumentItem;

import java.util.ArrayList;
import java.util.List;

public class DocumentObject {
    public final List<DocumentItem> mItems = new ArrayList<>();
    public final String parentFolderId;

    public DocumentObject(String parentFolderId, List<DocumentItem> items) {
        // A null list leaves the items empty instead of failing, and a non-null list has its
        // elements copied in.
        if (items != null) {
            mItems.addAll(items);
        }
        this.parentFolderId = parentFolderId;
    }

    /**
     * Returns the internal list itself, so callers that change it change this object's items.
     */
    public List<DocumentItem> getItems() {
        return mItems;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }
}
