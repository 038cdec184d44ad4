// Part of the drive server's stand-in (see AccountServer): the recycle bin: its list (the trashed
// files of a drive, or what lies in a trashed folder), emptying it, and the trash and restore steps
// that the batch endpoint runs. A trashed file stays 30 days.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class RecycleBinCalls {
    static final long KEPT_MILLIS = 30L * 24 * 60 * 60 * 1000;

    RecycleBinCalls(AccountServer server) {
        server.route("/adrive/v2/recyclebin/list", this::list);
        server.route("/v2/recyclebin/clear", this::clear);
    }

    static FileNode trash(FileNode node) {
        node.trashed = true;
        node.trashedAt = System.currentTimeMillis();
        return node;
    }

    /**
     * Puts the file back in its folder (under a free name if that folder holds the name now); 404
     * NotFound.FileId when the file, or the folder it was in, is gone or in the recycle bin itself.
     */
    static FileNode restore(FileNode node) {
        FileNode parent = node.drive.find(node.parentFileId);
        if (!node.trashed || parent == null || !FileCalls.visible(parent)) {
            throw new ApiError(404, "NotFound.FileId", "The folder of " + node.name + " cannot be found.");
        }
        node.trashed = false;
        node.name = node.drive.freeName(node.parentFileId, node.name);
        node.touch();
        return node;
    }

    /** The top of the bin (no parent_file_id): the trashed files, last trashed first. */
    private Object list(Call call) {
        Drive drive = FileCalls.drive(call);
        String parentId = call.body().getString("parent_file_id");
        List<FileNode> files = new ArrayList<>();
        if (parentId == null || parentId.isEmpty()) {
            for (FileNode node : drive.all()) {
                if (node.trashed) {
                    files.add(node);
                }
            }
            files.sort((a, b) -> Long.compare(b.trashedAt, a.trashedAt));
        } else {
            files.addAll(drive.children(drive.get(parentId).fileId));
            FileCalls.sort(files, "name", "ASC");
        }
        JSONObject page = FileCalls.page(files, call.body());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray items = page.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            FileNode node = drive.get(item.getString("file_id"));
            long trashedAt = trashedAt(node);
            item.put("trashed", true);
            item.put("trashed_at", FileNode.time(trashedAt));
            item.put("gmt_expired", format.format(new Date(trashedAt + KEPT_MILLIS)));
        }
        return page;
    }

    /** When the file went to the bin: its own time, or its trashed folder's. */
    private static long trashedAt(FileNode node) {
        for (FileNode above = node; above != null && !above.isRoot(); above = node.drive.find(above.parentFileId)) {
            if (above.trashed) {
                return above.trashedAt;
            }
        }
        return node.trashedAt;
    }

    /** Deletes every trashed file of the drive for good, with all that lies below them. */
    private Object clear(Call call) {
        Drive drive = FileCalls.drive(call);
        for (FileNode node : drive.all()) {
            if (node.trashed && drive.find(node.fileId) != null) {
                drive.remove(node);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("drive_id", drive.id);
        answer.put("domain_id", "stand-in");
        return answer;
    }
}
