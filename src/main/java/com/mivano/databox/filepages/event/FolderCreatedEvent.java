/*
 * Carries the parent id of a newly created folder, optionally its drive id and folder id, and
 * whether it should be opened automatically. The three constructors fill progressively more of
 * these fields, leaving the rest null or false.
 */
package com.mivano.databox.filepages.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 文件夹创建完成事件
 */
public class FolderCreatedEvent  {

    @Nullable public String driveId;
    @NonNull public String parentId;
    @Nullable public String folderId;
    public boolean isAutoOpen;

    public FolderCreatedEvent(@NonNull String parentId) {
        this.parentId = parentId;
    }

    public FolderCreatedEvent(@NonNull String parentId, @Nullable String folderId, boolean isAutoOpen) {
        this(parentId);
        this.folderId = folderId;
        this.isAutoOpen = isAutoOpen;
    }

    /**
     * This constructor does not chain to the one-argument form, so it sets parentId itself.
     */
    public FolderCreatedEvent(@NonNull String driveId, @NonNull String parentId, @Nullable String folderId, boolean isAutoOpen) {
        this.driveId = driveId;
        this.parentId = parentId;
        this.folderId = folderId;
        this.isAutoOpen = isAutoOpen;
    }

    @Override
    @NonNull
    public String toString() {
        // Only parentId appears in the text; drive id, folder id and the auto-open flag are left
        // out.
        return "FolderCreatedEvent{" +
                "parentId='" + parentId + '\'' +
                '}';
    }
}
