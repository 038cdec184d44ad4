/*
 * Event describing one changed file or folder by its id, parent id, name and drive id, plus
 * starred and folder flags. Unlike the batch events it carries no metadata list. All of its fields
 * are public, so listeners can read or change them directly.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class FileUpdatedEvent {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public String fileId;
    @NonNull
    public String parentId;
    @NonNull
    public String name;
    @NonNull
    public String driveId;
    public boolean isStarred;
    public boolean isFolder;

    /**
     * The four String parameters come first in a fixed order, so a swapped fileId, parentId, name
     * or driveId still compiles and only shows up at runtime.
     */
    public FileUpdatedEvent(@NonNull String fileId, @NonNull String parentId, @NonNull String name, @NonNull String driveId, boolean isStarred, boolean isFolder) {
        this.fileId = fileId;
        this.parentId = parentId;
        this.name = name;
        this.driveId = driveId;
        this.isStarred = isStarred;
        this.isFolder = isFolder;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1431501747")) {
            return (String) surgeon.surgeon$dispatch("1431501747", new Object[]{this});
        }
        return "FileUpdatedEvent{" +
                "fileId='" + fileId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", name='" + name + '\'' +
                ", driveId='" + driveId + '\'' +
                ", isStarred=" + isStarred +
                ", isFolder=" + isFolder +
                '}';
    }
}
