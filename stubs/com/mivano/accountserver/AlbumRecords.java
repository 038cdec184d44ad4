// Part of the drive server's stand-in (see AccountServer): a user's photo records beside the files:
// personal and shared albums (each holds file ids of the user's drives), what the server's photo
// analysis found (people, scenes, places, AI albums, memories, clean-up suggestions), night-backup
// reports, and the change points (cursors) of the album drive's timeline. No analysis runs here: the
// found groups are whatever has been put in these records.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class AlbumRecords {
    private static final AtomicLong LAST_ID = new AtomicLong();

    /** One file of one of the user's drives. */
    public static final class FileRef {
        public final String driveId;
        public final String fileId;

        public FileRef(String driveId, String fileId) {
            this.driveId = driveId;
            this.fileId = fileId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof FileRef && ((FileRef) other).driveId.equals(driveId)
                    && ((FileRef) other).fileId.equals(fileId);
        }

        @Override
        public int hashCode() {
            return driveId.hashCode() * 31 + fileId.hashCode();
        }
    }

    /** A personal album: its name and the files it holds, in the order they were added. */
    public static final class Album {
        public final String id = "album" + LAST_ID.incrementAndGet();
        public String name;
        public String description = "";
        public final long createdAt = System.currentTimeMillis();
        public long updatedAt = createdAt;
        public final List<FileRef> files = new ArrayList<>();
        /** The cover the user chose, or null for the newest file. */
        public FileRef cover;
    }

    /** A shared album: its files sit in a folder of the user's shared-album drive. */
    public static final class SharedAlbum {
        public final String id = "shared" + LAST_ID.incrementAndGet();
        public String name;
        public String description = "";
        public String owner;
        public String folderId;
        public final long createdAt = System.currentTimeMillis();
        public long updatedAt = createdAt;
        /** Member user ids, the owner first. */
        public final List<String> members = new ArrayList<>();
        /** Posts ("activities"), newest last. */
        public final List<Moment> moments = new ArrayList<>();
    }

    /** A post in a shared album: who posted which files, when. */
    public static final class Moment {
        public final String id = "activity" + LAST_ID.incrementAndGet();
        public String creator;
        public final long createdAt = System.currentTimeMillis();
        public long updatedAt = createdAt;
        public final List<FileRef> files = new ArrayList<>();
    }

    /**
     * A group that the photo analysis found (a person, a scene tag, a place, an AI album, a
     * memory): its id, its name, the files in it, and other keys the app reads, sent as they are.
     */
    public static final class Group {
        public final String id;
        public String name;
        public final List<FileRef> files = new ArrayList<>();
        public final JSONObject extra = new JSONObject();
        public boolean hidden;

        public Group(String name) {
            this.id = "group" + LAST_ID.incrementAndGet();
            this.name = name;
        }
    }

    public final Map<String, Album> albums = new LinkedHashMap<>();
    public final Map<String, SharedAlbum> sharedAlbums = new LinkedHashMap<>();
    public final List<Group> faces = new ArrayList<>();
    public final List<Group> scenes = new ArrayList<>();
    public final List<Group> places = new ArrayList<>();
    public final List<Group> aiAlbums = new ArrayList<>();
    public final List<Group> memories = new ArrayList<>();
    /** Clean-up suggestions by kind (screenshot, text, ...): the files the analysis would clear. */
    public final Map<String, List<FileRef>> clutter = new LinkedHashMap<>();
    /** Night-backup reports as the app sent them, oldest first. */
    public final List<JSONObject> sleepReports = new ArrayList<>();
    /** The album drive's state at each cursor handed out: file id to its version. */
    final Map<String, Map<String, String>> cursors = new LinkedHashMap<>();
}
