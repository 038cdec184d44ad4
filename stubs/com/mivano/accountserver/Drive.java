// Part of the drive server's stand-in (see AccountServer): one drive's files and folders, with the
// top folder "root"; a file's bytes sit in the server's temporary folder.
package com.mivano.accountserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Drive {
    public static final String ROOT = "root";
    private static final AtomicLong LAST_FILE_ID = new AtomicLong();

    final AccountServer server;
    public final String id;
    /** default, backup, resource, or an area's own kind. */
    public final String kind;
    private final Map<String, FileNode> files = new LinkedHashMap<>();

    Drive(AccountServer server, String id, String kind) {
        this.server = server;
        this.id = id;
        this.kind = kind;
        FileNode root = new FileNode(this, ROOT, "", ROOT, FileNode.FOLDER);
        files.put(ROOT, root);
    }

    /** The file of that id, trashed or not: 404 NotFound.File when there is none. */
    public FileNode get(String fileId) {
        FileNode node = fileId == null ? null : files.get(fileId);
        if (node == null) {
            throw ApiError.notFound("File", fileId);
        }
        return node;
    }

    public FileNode find(String fileId) {
        return fileId == null ? null : files.get(fileId);
    }

    public List<FileNode> all() {
        return new ArrayList<>(files.values());
    }

    /** The bytes that the drive's files take (folders take none). */
    public long usedBytes() {
        long used = 0;
        for (FileNode node : all()) {
            used += node.isFolder() ? 0 : node.size;
        }
        return used;
    }

    /** The files whose parent is parentId, trashed ones left out (the root itself never). */
    public List<FileNode> children(String parentId) {
        List<FileNode> children = new ArrayList<>();
        for (FileNode node : files.values()) {
            if (!node.isRoot() && parentId.equals(node.parentFileId) && !node.trashed) {
                children.add(node);
            }
        }
        return children;
    }

    /** The folder parentId, which must be a folder that is not in the recycle bin. */
    public FileNode folder(String parentId) {
        FileNode parent = get(parentId);
        if (!parent.isFolder() || parent.trashed) {
            throw new ApiError(400, "InvalidParameter.ParentFileId", "The parent " + parentId + " is not a folder.");
        }
        return parent;
    }

    /**
     * A new file or folder under parentId. checkNameMode: "refuse" answers 409 AlreadyExist.File on
     * a taken name, "overwrite" replaces the file of that name, anything else ("auto_rename") picks a
     * free name "a(1).txt".
     */
    public FileNode create(String parentId, String name, String type, String checkNameMode) {
        folder(parentId);
        if (name == null || name.trim().isEmpty() || name.contains("/")) {
            throw new ApiError(400, "InvalidParameter.Name", "The name is not valid.");
        }
        FileNode same = named(parentId, name);
        if (same != null) {
            if ("refuse".equals(checkNameMode)) {
                throw new ApiError(409, "AlreadyExist.File", "The file " + name + " already exists.");
            }
            if ("overwrite".equals(checkNameMode) && !same.isFolder() && !FileNode.FOLDER.equals(type)) {
                remove(same);
            } else if ("ignore".equals(checkNameMode) && same.type.equals(type)) {
                return same;
            } else {
                name = freeName(parentId, name);
            }
        }
        FileNode node = new FileNode(this, "f" + LAST_FILE_ID.incrementAndGet(), parentId, name, type);
        files.put(node.fileId, node);
        return node;
    }

    /** The untrashed file of that name under parentId, or null. */
    public FileNode named(String parentId, String name) {
        for (FileNode node : children(parentId)) {
            if (node.name.equals(name)) {
                return node;
            }
        }
        return null;
    }

    /** name, or "base(n).ext" with the least n that no file under parentId takes. */
    public String freeName(String parentId, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int n = 1; named(parentId, candidate) != null; n++) {
            candidate = base + "(" + n + ")" + ext;
        }
        return candidate;
    }

    /** The file and its parents, up to the top folder under root (the root itself left out). */
    public List<FileNode> path(String fileId) {
        List<FileNode> path = new ArrayList<>();
        for (FileNode node = get(fileId); node != null && !node.isRoot(); node = files.get(node.parentFileId)) {
            path.add(node);
        }
        return path;
    }

    /** The file and, for a folder, all that lies below it. */
    public List<FileNode> tree(FileNode top) {
        List<FileNode> tree = new ArrayList<>();
        tree.add(top);
        for (int i = 0; i < tree.size(); i++) {
            FileNode node = tree.get(i);
            if (node.isFolder()) {
                for (FileNode child : files.values()) {
                    if (!child.isRoot() && node.fileId.equals(child.parentFileId)) {
                        tree.add(child);
                    }
                }
            }
        }
        return tree;
    }

    /** Deletes the file for good, with all below it and their bytes. */
    public void remove(FileNode top) {
        REMOVE_LISTENERS.forEach(listener -> listener.accept(top));
        for (FileNode node : tree(top)) {
            files.remove(node.fileId);
            if (node.blob().exists()) {
                node.blob().delete();
            }
        }
    }

    /** Moves the file (and what lies below) under toParentId of toDrive, renaming on a clash. */
    public FileNode move(FileNode node, Drive toDrive, String toParentId) {
        FileNode parent = toDrive.folder(toParentId);
        if (toDrive == this) {
            for (FileNode above = parent; above != null && !above.isRoot(); above = files.get(above.parentFileId)) {
                if (above == node) {
                    throw new ApiError(400, "InvalidParameter.ToParentFileId", "A folder can't move into itself.");
                }
            }
            if (!toParentId.equals(node.parentFileId)) {
                node.name = freeName(toParentId, node.name);
                node.parentFileId = toParentId;
            }
            node.touch();
            return node;
        }
        FileNode copy = copy(node, toDrive, toParentId);
        remove(node);
        return copy;
    }

    /** Copies the file (and what lies below) under toParentId of toDrive, with new ids. */
    public FileNode copy(FileNode node, Drive toDrive, String toParentId) {
        toDrive.folder(toParentId);
        FileNode copy = toDrive.create(toParentId, node.name, node.type, "auto_rename");
        copy.copyFrom(node);
        if (node.isFolder()) {
            for (FileNode child : children(node.fileId)) {
                copy(child, toDrive, copy.fileId);
            }
        } else if (node.blob().exists()) {
            try {
                Files.copy(node.blob().toPath(), copy.blob().toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new ApiError(500, "InternalError", e.toString());
            }
        }
        return copy;
    }

    File blobs() {
        return server.blobs;
    }

    /** Told of each file or folder that remove() deletes for good, before it and its bytes go. */
    public static final List<java.util.function.Consumer<FileNode>> REMOVE_LISTENERS =
            new java.util.concurrent.CopyOnWriteArrayList<>();
}
