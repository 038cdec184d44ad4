/*
 * Declares the values a file exposes for sorting: a nullable name, timestamps, size, folder and
 * compilation flags, and a pinned-to-top flag with its index.
 */
package com.mivano.databox.filecore.sort;

import androidx.annotation.Nullable;

public interface SortableFileObject {
    @Nullable
    String getSortName();

    long getUpdatedAt();

    long getCreatedAt();

    long getSize();

    boolean isSpecialToTop();

    int getSpecialIndex();

    boolean isFolder();

    boolean isCompilation();
}
