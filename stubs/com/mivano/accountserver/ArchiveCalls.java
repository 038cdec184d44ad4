// Part of the drive server's stand-in (see AccountServer): online unzip. archive/list reads the
// zip file's own bytes (java.util.zip) into its tree of entries; archive/uncompress writes the
// chosen entries (all when none is named) into the target folder at once, as a task that
// archive/status reports Succeed.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

final class ArchiveCalls {
    private final Map<String, String> tasks = Collections.synchronizedMap(new HashMap<>());

    ArchiveCalls(AccountServer server) {
        server.route("/v2/archive/list", this::list);
        server.route("/v2/archive/uncompress", this::uncompress);
        server.route("/v2/archive/status", this::status);
    }

    private static ZipFile open(Call call) throws IOException {
        FileNode archive = call.account.drive(call.required("drive_id")).get(call.required("file_id"));
        if (archive.isFolder() || !archive.blob().exists()) {
            throw new ApiError(400, "InvalidParameter.FileId", "The file is not an archive.");
        }
        try {
            return new ZipFile(archive.blob());
        } catch (ZipException e) {
            throw new ApiError(400, "UnsupportedArchive", "The file is not a zip archive.");
        }
    }

    /** {file_list: {top-level name: entry}}, each folder entry holding its items. */
    private JSONObject list(Call call) throws IOException {
        JSONObject top = new JSONObject();
        try (ZipFile zip = open(call)) {
            Map<String, JSONObject> folders = new HashMap<>();
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String[] parts = entry.getName().split("/");
                StringBuilder path = new StringBuilder();
                JSONObject parent = null;
                for (int i = 0; i < parts.length; i++) {
                    boolean folder = i < parts.length - 1 || entry.isDirectory();
                    path.append(parts[i]).append('/');
                    JSONObject item = folder ? folders.get(path.toString()) : null;
                    if (item == null) {
                        item = new JSONObject();
                        item.put("name", parts[i]);
                        item.put("is_folder", folder);
                        item.put("updated_at", entry.getTime());
                        if (folder) {
                            item.put("items", new JSONArray());
                            folders.put(path.toString(), item);
                        } else {
                            item.put("size", entry.getSize());
                        }
                        if (parent == null) {
                            top.put(parts[i], item);
                        } else {
                            parent.getJSONArray("items").add(item);
                        }
                    }
                    parent = item;
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("file_list", top);
        return answer;
    }

    private JSONObject uncompress(Call call) throws IOException {
        Drive target = call.account.drive(call.body().getString("target_drive_id") != null
                ? call.body().getString("target_drive_id") : call.required("drive_id"));
        String targetId = call.body().getString("target_file_id") != null ? call.body().getString("target_file_id") : Drive.ROOT;
        target.folder(targetId);
        JSONArray chosen = call.body().getJSONArray("file_list");
        List<String> paths = chosen == null ? new ArrayList<>() : chosen.toJavaList(String.class);
        try (ZipFile zip = open(call)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                if (!paths.isEmpty() && paths.stream().noneMatch(p -> entry.getName().equals(p)
                        || entry.getName().startsWith(p.endsWith("/") ? p : p + "/"))) {
                    continue;
                }
                String[] parts = entry.getName().split("/");
                String parentId = targetId;
                for (int i = 0; i < parts.length - 1; i++) {
                    parentId = target.create(parentId, parts[i], FileNode.FOLDER, "ignore").fileId;
                }
                if (entry.isDirectory()) {
                    target.create(parentId, parts[parts.length - 1], FileNode.FOLDER, "ignore");
                } else {
                    FileNode file = target.create(parentId, parts[parts.length - 1], FileNode.FILE, "auto_rename");
                    Files.write(file.blob().toPath(), zip.getInputStream(entry).readAllBytes());
                    file.size = file.blob().length();
                }
            }
        }
        String taskId = UUID.randomUUID().toString();
        tasks.put(taskId, "Succeed");
        JSONObject answer = new JSONObject();
        answer.put("task_id", taskId);
        return answer;
    }

    private JSONObject status(Call call) {
        String state = tasks.get(call.required("task_id"));
        if (state == null) {
            throw ApiError.notFound("Task", call.body().getString("task_id"));
        }
        JSONObject answer = new JSONObject();
        answer.put("task_id", call.body().getString("task_id"));
        answer.put("state", state);
        answer.put("progress", 100);
        return answer;
    }
}
