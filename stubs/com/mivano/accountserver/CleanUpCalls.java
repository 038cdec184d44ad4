// Part of the drive server's stand-in (see AccountServer): the space clean-up lists, on the user's
// drives: big files (largest first), duplicates (files of the same bytes), illegal files (those
// the server has marked with a punish_flag) and orphan files (whose folder is gone), and the
// orphans' clean-up (deleted for good). Pages go by a marker that is the next item's index.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CleanUpCalls {

    CleanUpCalls(AccountServer server) {
        server.route("/adrive/v2/file/listToClean", this::bigFiles);
        server.route("/adrive/v2/file/duplicateList", this::duplicateList);
        server.route("/adrive/v2/file/duplicateListForExceed", this::duplicateList);
        server.route("/adrive/v2/file/getDuplicateInfo", this::duplicateInfo);
        server.route("/adrive/v2/file/getDuplicateInfoForExceed", this::duplicateInfo);
        server.route("/adrive/v1/file/listInvalidFiles", this::illegalFiles);
        server.route("/adrive/v1/file/listOrphanFiles", this::orphanFiles);
        server.route("/adrive/v1/file/cleanOrphanFiles", this::cleanOrphanFiles);
    }

    /** The untrashed files (not folders) of these drives, of the category when one is asked. */
    private static List<FileNode> files(Call call, List<String> driveIds) {
        String category = call.body().getString("category");
        List<FileNode> files = new ArrayList<>();
        for (String driveId : driveIds) {
            if (driveId == null || driveId.isEmpty()) {
                continue;
            }
            for (FileNode node : call.account.drive(driveId).all()) {
                if (!node.isRoot() && !node.isFolder() && !inTrash(node)
                        && (category == null || category.isEmpty() || category.equals(node.category()))) {
                    files.add(node);
                }
            }
        }
        return files;
    }

    /** Trashed, or below a trashed folder. */
    private static boolean inTrash(FileNode node) {
        for (FileNode above = node; above != null && !above.isRoot(); above = above.drive.find(above.parentFileId)) {
            if (above.trashed) {
                return true;
            }
        }
        return false;
    }

    private static List<String> drives(Call call) {
        List<String> driveIds = new ArrayList<>();
        JSONArray list = call.body().getJSONArray("drive_id_list");
        if (list != null) {
            driveIds.addAll(list.toJavaList(String.class));
        }
        driveIds.add(call.body().getString("drive_id"));
        driveIds.add(call.body().getString("album_drive_id"));
        return driveIds;
    }

    /** One page of items from the marker's index on: {items, next_marker}. */
    private static JSONObject page(Call call, List<?> items) {
        String marker = call.body().getString("marker");
        int from = marker == null || marker.isEmpty() ? 0 : Integer.parseInt(marker);
        Integer limit = call.body().getInteger("limit");
        int to = Math.min(items.size(), from + (limit == null || limit <= 0 ? 100 : limit));
        JSONArray page = new JSONArray();
        for (Object item : items.subList(Math.min(from, to), to)) {
            page.add(item instanceof FileNode ? ((FileNode) item).toModel() : item);
        }
        JSONObject answer = new JSONObject();
        answer.put("items", page);
        answer.put("next_marker", to < items.size() ? String.valueOf(to) : "");
        return answer;
    }

    private JSONObject bigFiles(Call call) {
        List<FileNode> files = files(call, drives(call));
        files.sort(Comparator.comparingLong((FileNode node) -> node.size).reversed());
        return page(call, files);
    }

    /** The groups of two or more files with the same bytes, largest first. */
    private static List<List<FileNode>> duplicates(Call call) {
        Map<String, List<FileNode>> byContent = new LinkedHashMap<>();
        for (FileNode node : files(call, drives(call))) {
            byContent.computeIfAbsent(node.size + ":" + contentHash(node), key -> new ArrayList<>()).add(node);
        }
        List<List<FileNode>> groups = new ArrayList<>();
        for (List<FileNode> group : byContent.values()) {
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        groups.sort(Comparator.comparingLong((List<FileNode> group) -> group.get(0).size).reversed());
        return groups;
    }

    private JSONObject duplicateList(Call call) {
        List<JSONObject> groups = new ArrayList<>();
        for (List<FileNode> group : duplicates(call)) {
            JSONObject json = new JSONObject();
            json.put("group_id", contentHash(group.get(0)));
            JSONArray items = new JSONArray();
            for (FileNode node : group) {
                JSONObject model = node.toModel();
                model.put("content_hash", contentHash(node));
                items.add(model);
            }
            json.put("items", items);
            groups.add(json);
        }
        return page(call, groups);
    }

    /** How many files the groups hold, how many groups, and the room the extra copies take. */
    private JSONObject duplicateInfo(Call call) {
        long count = 0;
        long size = 0;
        List<List<FileNode>> groups = duplicates(call);
        for (List<FileNode> group : groups) {
            count += group.size();
            size += group.get(0).size * (group.size() - 1);
        }
        JSONObject answer = new JSONObject();
        answer.put("total_count", count);
        answer.put("total_group_count", groups.size());
        answer.put("total_size", size);
        return answer;
    }

    private JSONObject illegalFiles(Call call) {
        List<FileNode> files = new ArrayList<>();
        for (FileNode node : files(call, drives(call))) {
            if (node.extra.getIntValue("punish_flag") > 0) {
                files.add(node);
            }
        }
        return page(call, files);
    }

    private static List<FileNode> orphans(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        List<FileNode> orphans = new ArrayList<>();
        for (FileNode node : drive.all()) {
            if (!node.isRoot() && drive.find(node.parentFileId) == null) {
                orphans.add(node);
            }
        }
        return orphans;
    }

    private JSONObject orphanFiles(Call call) {
        return page(call, orphans(call));
    }

    private JSONObject cleanOrphanFiles(Call call) {
        for (FileNode node : orphans(call)) {
            node.drive.remove(node);
        }
        JSONObject answer = new JSONObject();
        answer.put("has_more", false);
        return answer;
    }

    /** SHA-1 of the file's bytes (hex), or of nothing when it has none. */
    static String contentHash(FileNode node) {
        try {
            byte[] bytes = node.blob().exists() ? Files.readAllBytes(node.blob().toPath()) : new byte[0];
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (IOException | GeneralSecurityException e) {
            throw new ApiError(500, "InternalError", e.toString());
        }
    }
}
