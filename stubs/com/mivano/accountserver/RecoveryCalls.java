// Part of the drive server's stand-in (see AccountServer): file recovery. The files that are
// deleted for good from the recycle bin (Drive.remove of a trashed file, or of one below a trashed
// folder) are remembered, bytes and all, for KEEP_DAYS; listDeleted lists them, resumeDeleted puts
// them back (into their folder when it is still there, else the top folder) as a task that
// checkResumeTask reports done, and deleteResumeRecord forgets them.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RecoveryCalls {
    static final long KEEP_DAYS = 30;

    /** A file deleted for good: its last record and a copy of its bytes. */
    static final class Deleted {
        final JSONObject model;
        final String parentFileId;
        final File bytes;

        Deleted(JSONObject model, String parentFileId, File bytes) {
            this.model = model;
            this.parentFileId = parentFileId;
            this.bytes = bytes;
        }
    }

    /** By drive (the object, as drive ids start over when the server forgets its accounts). */
    private final Map<Drive, Map<String, Deleted>> deleted = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Map<String, JSONArray> tasks = Collections.synchronizedMap(new LinkedHashMap<>());

    RecoveryCalls(AccountServer server) {
        Drive.REMOVE_LISTENERS.add(this::remember);
        server.route("/adrive/v1/file/listDeleted", this::listDeleted);
        server.route("/adrive/v1/file/resumeDeleted", this::resumeDeleted);
        server.route("/adrive/v1/file/checkResumeTask", this::checkResumeTask);
        server.route("/adrive/v1/file/deleteResumeRecord", this::deleteResumeRecord);
    }

    private void remember(FileNode top) {
        boolean inTrash = false;
        for (FileNode above = top; above != null && !above.isRoot(); above = top.drive.find(above.parentFileId)) {
            inTrash |= above.trashed;
        }
        if (!inTrash) {
            return;
        }
        long now = System.currentTimeMillis();
        for (FileNode node : top.drive.tree(top)) {
            if (node.isFolder()) {
                continue;
            }
            try {
                File copy = File.createTempFile("deleted", null, node.drive.blobs());
                copy.deleteOnExit();
                if (node.blob().exists()) {
                    Files.copy(node.blob().toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                JSONObject model = node.toModel();
                model.put("trashed", false);
                model.remove("trashed_at");
                model.put("gmt_deleted", FileNode.time(now));
                model.put("gmt_cleaned", FileNode.time(now + KEEP_DAYS * 24 * 3600 * 1000));
                model.put("content_hash", CleanUpCalls.contentHash(node));
                deleted.computeIfAbsent(node.drive, d -> new LinkedHashMap<>())
                        .put(node.fileId, new Deleted(model, node.parentFileId, copy));
            } catch (IOException e) {
                throw new ApiError(500, "InternalError", e.toString());
            }
        }
    }

    private Map<String, Deleted> of(Drive drive) {
        return deleted.computeIfAbsent(drive, d -> new LinkedHashMap<>());
    }

    private JSONObject listDeleted(Call call) {
        List<Deleted> all = new ArrayList<>(of(call.account.drive(call.required("drive_id"))).values());
        Collections.reverse(all);
        String marker = call.body().getString("marker");
        int from = marker == null || marker.isEmpty() ? 0 : Integer.parseInt(marker);
        Integer limit = call.body().getInteger("limit");
        int to = Math.min(all.size(), from + (limit == null || limit <= 0 ? 100 : limit));
        JSONArray items = new JSONArray();
        for (Deleted file : all.subList(Math.min(from, to), to)) {
            items.add(file.model);
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("next_marker", to < all.size() ? String.valueOf(to) : "");
        return answer;
    }

    /** Puts the files back at once; the task's results say how each went (200, or 404 when unknown). */
    private JSONObject resumeDeleted(Call call) throws IOException {
        JSONArray results = new JSONArray();
        JSONArray list = call.body().getJSONArray("resume_file_list");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            Drive drive = call.account.drive(item.getString("drive_id"));
            Deleted file = of(drive).remove(item.getString("file_id"));
            JSONObject result = new JSONObject();
            result.put("drive_id", drive.id);
            result.put("file_id", item.getString("file_id"));
            if (file == null) {
                result.put("status", 404);
                result.put("code", "NotFound.File");
            } else {
                FileNode parent = drive.find(file.parentFileId);
                String parentId = parent != null && parent.isFolder() && !parent.trashed ? parent.fileId : Drive.ROOT;
                FileNode node = drive.create(parentId, file.model.getString("name"), FileNode.FILE, "auto_rename");
                node.size = file.model.getLongValue("size");
                node.contentType = file.model.getString("content_type");
                Files.move(file.bytes.toPath(), node.blob().toPath(), StandardCopyOption.REPLACE_EXISTING);
                result.put("file_id", node.fileId);
                result.put("status", 200);
            }
            results.add(result);
        }
        String taskId = UUID.randomUUID().toString();
        tasks.put(taskId, results);
        JSONObject answer = new JSONObject();
        answer.put("task_id", taskId);
        return answer;
    }

    private JSONObject checkResumeTask(Call call) {
        JSONArray results = tasks.get(call.required("task_id"));
        if (results == null) {
            throw ApiError.notFound("Task", call.body().getString("task_id"));
        }
        JSONObject answer = new JSONObject();
        answer.put("state", "done");
        answer.put("results", results);
        return answer;
    }

    private JSONObject deleteResumeRecord(Call call) {
        JSONArray files = call.body().getJSONArray("files");
        for (int i = 0; files != null && i < files.size(); i++) {
            JSONObject item = files.getJSONObject(i);
            Deleted file = of(call.account.drive(item.getString("drive_id"))).remove(item.getString("file_id"));
            if (file != null) {
                file.bytes.delete();
            }
        }
        return new JSONObject();
    }
}
