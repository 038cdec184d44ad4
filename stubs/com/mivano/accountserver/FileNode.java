// Part of the drive server's stand-in (see AccountServer): one file or folder of a drive, and its
// record as the app reads it (FileModel's keys, times as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds one file or folder of a drive and derives its extension, category and MIME type from its
 * name and content type. toModel builds the JSON record: it adds the size and type keys only for
 * files, trashed_at only when the node is trashed, and the extra keys last, so any of them
 * overrides an earlier key of the same name.
 */
public final class FileNode {
    public static final String FILE = "file";
    public static final String FOLDER = "folder";

    public final Drive drive;
    public final String fileId;
    public String parentFileId;
    public String name;
    public final String type;
    public long size;
    public String contentType;
    public long createdAt = System.currentTimeMillis();
    public long updatedAt = createdAt;
    public boolean starred;
    public boolean hidden;
    public boolean trashed;
    public long trashedAt;
    public String description;
    public String userMeta;
    /** Other keys that an area keeps on the record (labels, media metadata, ...); sent as they are. */
    public final JSONObject extra = new JSONObject();

    FileNode(Drive drive, String fileId, String parentFileId, String name, String type) {
        this.drive = drive;
        this.fileId = fileId;
        this.parentFileId = parentFileId;
        this.name = name;
        this.type = type;
    }

    public boolean isFolder() {
        return FOLDER.equals(type);
    }

    public boolean isRoot() {
        return Drive.ROOT.equals(fileId);
    }

    public void touch() {
        updatedAt = System.currentTimeMillis();
    }

    /** Where the file's bytes are kept. */
    public File blob() {
        return new File(drive.blobs(), drive.id + "-" + fileId);
    }

    void copyFrom(FileNode other) {
        size = other.size;
        contentType = other.contentType;
        description = other.description;
        userMeta = other.userMeta;
        extra.putAll(other.extra);
    }

    public String extension() {
        int dot = name.lastIndexOf('.');
        return isFolder() || dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** image, video, audio, doc, zip or others, by the name's extension. */
    public String category() {
        switch (extension()) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "heic": case "bmp":
                return "image";
            case "mp4": case "mov": case "mkv": case "avi": case "flv": case "wmv": case "m4v": case "3gp":
                return "video";
            case "mp3": case "m4a": case "wav": case "flac": case "aac": case "ogg": case "wma":
                return "audio";
            case "txt": case "md": case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt":
            case "pptx": case "epub": case "csv": case "rtf": case "dwg":
                return "doc";
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return "zip";
            default:
                return "others";
        }
    }

    public String mimeType() {
        if (contentType != null && !contentType.isEmpty()) {
            return contentType;
        }
        String guessed = URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : "application/octet-stream";
    }

    public static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** The record that the app reads (FileModel). */
    public JSONObject toModel() {
        JSONObject model = new JSONObject(true);
        model.put("drive_id", drive.id);
        model.put("domain_id", "stand-in");
        model.put("file_id", fileId);
        model.put("parent_file_id", parentFileId);
        model.put("name", name);
        model.put("type", type);
        model.put("created_at", time(createdAt));
        model.put("updated_at", time(updatedAt));
        model.put("starred", starred);
        model.put("hidden", hidden);
        model.put("trashed", trashed);
        model.put("status", "available");
        if (trashed) {
            model.put("trashed_at", time(trashedAt));
        }
        if (!isFolder()) {
            model.put("size", size);
            model.put("category", category());
            model.put("file_extension", extension());
            model.put("content_type", mimeType());
            model.put("mime_type", mimeType());
            model.put("mime_extension", extension());
            model.put("content_hash_name", "sha1");
        }
        if (description != null) {
            model.put("description", description);
        }
        if (userMeta != null) {
            model.put("user_meta", userMeta);
        }
        String thumbnail = TransferCalls.thumbnailUrl(this);
        if (thumbnail != null) {
            model.put("thumbnail", thumbnail);
        }
        model.putAll(extra);
        return model;
    }
}
