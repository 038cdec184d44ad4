// Part of the drive server's stand-in (see AccountServer): what the server's photo analysis found, as
// the user's AlbumRecords hold it (people, scene tags, places, AI albums, memories, clean-up
// suggestions; no analysis runs here), the duplicates among the album drive's photos (same bytes),
// and the night-backup reports.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves stored analysis results, the face, scene, place, AI-album, memory and clean-up groups
 * kept in the account's AlbumRecords, building each list item on demand from the group's files
 * that still resolve, with the first of them as the cover and the group's extra fields merged over
 * the defaults. Renames, hides, deletes and defers only edit those records. Duplicates are found
 * by hashing each photo on the named drive, using a stored content_hash when there is one and
 * otherwise SHA-1 of the file's bytes, then grouping photos that share a hash, and the reported
 * size counts every copy after the first in each group. Night-backup reports are added as they
 * arrive and returned newest first.
 */
final class SmartAlbumCalls {

    SmartAlbumCalls(AccountServer server) {
        server.route("/v2/image/list_facegroups", call -> listed(call, faceItems(call.account, true), "items"));
        server.route("/v2/image/update_facegroup_info", this::updateFace);
        server.route("/v2/aims/list_tags", call -> listed(call, tagItems(call.account), "tags"));
        server.route("/v2/image/list_address_groups", call -> listed(call, placeItems(call.account), "items"));
        server.route("/v2/image/search_address_groups", this::searchPlaces);
        server.route("/adrive/v1/aiAlbum/list", this::listAiAlbums);
        server.route("/adrive/v1/aiAlbum/images", this::aiAlbumImages);
        server.route("/adrive/v1/aiAlbum/rename", call -> {
            group(AlbumCalls.records(call.account).aiAlbums, call.required("id")).name = call.required("name");
            return new JSONObject();
        });
        server.route("/adrive/v1/aiAlbum/delete", call -> {
            AlbumCalls.records(call.account).aiAlbums.remove(group(AlbumCalls.records(call.account).aiAlbums, call.required("id")));
            return new JSONObject();
        });
        server.route("/adrive/v1/magic/memoirs/list", this::listMemories);
        server.route("/adrive/v1/magic/memoirs/detail", this::memoryDetail);
        server.route("/adrive/v1/magic/memoirs/remove", call -> {
            List<AlbumRecords.Group> memories = AlbumCalls.records(call.account).memories;
            memories.remove(group(memories, call.required("code")));
            return new JSONObject();
        });
        server.route("/v2/aims/clutter_removal/count", this::clutterCount);
        server.route("/v2/aims/clutter_removal/list", this::clutterList);
        server.route("/v2/aims/clutter_removal/defer", this::clutterDefer);
        server.route("/adrive/v2/album/duplicateList", this::duplicateList);
        server.route("/adrive/v2/album/getDuplicateInfo", this::duplicateInfo);
        server.route("/adrive/v2/backup/sleep_upload_report", this::sleepReport);
        server.route("/adrive/v2/backup/sleep_upload_report_history", this::sleepHistory);
    }

    static AlbumRecords.Group group(List<AlbumRecords.Group> groups, String id) {
        for (AlbumRecords.Group group : groups) {
            if (group.id.equals(id)) {
                return group;
            }
        }
        throw ApiError.notFound("Group", id);
    }

    /** The group's files that are still there, and its cover (the first of them), or null. */
    private static FileNode cover(Account account, AlbumRecords.Group group) {
        List<FileNode> files = AlbumCalls.resolveAll(account, group.files);
        return files.isEmpty() ? null : files.get(0);
    }

    private static JSONObject listed(Call call, List<JSONObject> items, String key) {
        JSONObject body = new JSONObject();
        body.put(key, AlbumCalls.page(items, call.body().getString("marker"), call.body().getInteger("limit"), body));
        return body;
    }

    /** People: the face groups (hidden ones only when withHidden, as the people list shows them). */
    static List<JSONObject> faceItems(Account account, boolean withHidden) {
        List<JSONObject> items = new ArrayList<>();
        for (AlbumRecords.Group group : AlbumCalls.records(account).faces) {
            if (group.hidden && !withHidden) {
                continue;
            }
            FileNode cover = cover(account, group);
            JSONObject item = new JSONObject();
            item.put("group_id", group.id);
            item.put("group_name", group.name);
            item.put("image_count", AlbumCalls.resolveAll(account, group.files).size());
            item.put("face_count", group.files.size());
            item.put("group_cover_file_id", cover == null ? "" : cover.fileId);
            item.put("group_cover_url", "");
            item.put("remarks", group.hidden ? "hidden" : "");
            item.put("created_at", FileNode.time(System.currentTimeMillis()));
            item.put("updated_at", FileNode.time(System.currentTimeMillis()));
            item.putAll(group.extra);
            items.add(item);
        }
        return items;
    }

    private JSONObject updateFace(Call call) {
        AlbumRecords.Group group = group(AlbumCalls.records(call.account).faces, call.required("group_id"));
        if (call.body().getString("group_name") != null) {
            group.name = call.body().getString("group_name");
        }
        if (call.body().getString("remarks") != null) {
            group.hidden = "hidden".equals(call.body().getString("remarks"));
        }
        JSONObject body = new JSONObject();
        body.put("drive_id", call.body().getString("drive_id"));
        body.put("group_id", group.id);
        return body;
    }

    /** Scenes: each tag with its count and cover. */
    static List<JSONObject> tagItems(Account account) {
        List<JSONObject> items = new ArrayList<>();
        for (AlbumRecords.Group group : AlbumCalls.records(account).scenes) {
            FileNode cover = cover(account, group);
            JSONObject item = new JSONObject();
            item.put("name", group.name);
            item.put("count", AlbumCalls.resolveAll(account, group.files).size());
            item.put("cover_file_id", cover == null ? "" : cover.fileId);
            item.put("cover_url", "");
            item.putAll(group.extra);
            items.add(item);
        }
        return items;
    }

    /** Places: each address group (its extra holds location and address_detail). */
    static List<JSONObject> placeItems(Account account) {
        List<JSONObject> items = new ArrayList<>();
        for (AlbumRecords.Group group : AlbumCalls.records(account).places) {
            FileNode cover = cover(account, group);
            JSONObject item = new JSONObject();
            item.put("name", group.name);
            item.put("count", String.valueOf(AlbumCalls.resolveAll(account, group.files).size()));
            item.put("location", "");
            item.put("cover_file_id", cover == null ? "" : cover.fileId);
            item.put("cover_url", "");
            item.putAll(group.extra);
            items.add(item);
        }
        return items;
    }

    private JSONObject searchPlaces(Call call) {
        JSONArray names = call.body().getJSONArray("address_names");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : placeItems(call.account)) {
            if (names == null || names.isEmpty() || names.contains(item.getString("name"))) {
                items.add(item);
            }
        }
        JSONObject body = new JSONObject();
        body.put("items", items);
        body.put("next_marker", "");
        return body;
    }

    static List<JSONObject> aiAlbumItems(Account account) {
        List<JSONObject> items = new ArrayList<>();
        for (AlbumRecords.Group group : AlbumCalls.records(account).aiAlbums) {
            FileNode cover = cover(account, group);
            JSONObject item = new JSONObject();
            item.put("id", group.id);
            item.put("name", group.name);
            item.put("keyWord", group.name);
            item.put("total", AlbumCalls.resolveAll(account, group.files).size());
            item.put("updated", false);
            if (cover != null) {
                item.put("cover", cover.toModel());
            }
            item.putAll(group.extra);
            items.add(item);
        }
        return items;
    }

    private JSONObject listAiAlbums(Call call) {
        List<JSONObject> items = aiAlbumItems(call.account);
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.page(items, call.body().getString("marker"), call.body().getInteger("limit"), body));
        body.put("marker", body.remove("next_marker"));
        body.put("total", items.size());
        return body;
    }

    private JSONObject aiAlbumImages(Call call) {
        AlbumRecords.Group group = group(AlbumCalls.records(call.account).aiAlbums, call.required("id"));
        List<FileNode> files = AlbumCalls.resolveAll(call.account, group.files);
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.models(AlbumCalls.page(files, call.body().getString("marker"),
                call.body().getInteger("limit"), body)));
        body.put("marker", body.remove("next_marker"));
        body.put("id", group.id);
        body.put("name", group.name);
        body.put("keyWord", group.name);
        body.put("total", files.size());
        body.put("isDelete", false);
        if (!files.isEmpty()) {
            body.put("cover", files.get(0).toModel());
        }
        return body;
    }

    /** Memories: each with its code, title (desc) and files. */
    static List<JSONObject> memoryItems(Account account, List<AlbumRecords.Group> memories) {
        List<JSONObject> items = new ArrayList<>();
        for (AlbumRecords.Group group : memories) {
            List<FileNode> files = AlbumCalls.resolveAll(account, group.files);
            JSONArray ids = new JSONArray();
            for (FileNode node : files) {
                ids.add(node.fileId);
            }
            JSONObject item = new JSONObject();
            item.put("code", group.id);
            item.put("desc", group.name);
            item.put("query", group.name);
            item.put("prompt", "");
            item.put("music", "");
            item.put("musicDuration", 0);
            item.put("files", AlbumCalls.models(files));
            item.put("images", ids);
            item.putAll(group.extra);
            items.add(item);
        }
        return items;
    }

    private JSONObject listMemories(Call call) {
        List<AlbumRecords.Group> memories = AlbumCalls.records(call.account).memories;
        JSONObject body = new JSONObject();
        List<JSONObject> items = memoryItems(call.account, memories);
        body.put("items", AlbumCalls.page(items, call.body().getString("marker"), call.body().getInteger("limit"), body));
        body.put("marker", body.remove("next_marker"));
        body.put("title", "");
        body.put("desc", "");
        return body;
    }

    private JSONObject memoryDetail(Call call) {
        List<AlbumRecords.Group> memories = AlbumCalls.records(call.account).memories;
        AlbumRecords.Group group = group(memories, call.required("code"));
        int at = memories.indexOf(group);
        JSONObject body = new JSONObject();
        body.put("aiMemory", memoryItems(call.account, List.of(group)).get(0));
        if (at + 1 < memories.size()) {
            body.put("next", memoryItems(call.account, List.of(memories.get(at + 1))).get(0));
        }
        return body;
    }

    // Clean-up: the screenshots and texts that the analysis would clear.

    private static List<FileNode> clutter(Account account, String type) {
        List<AlbumRecords.FileRef> refs = AlbumCalls.records(account).clutter.get(type);
        return refs == null ? new ArrayList<>() : AlbumCalls.resolveAll(account, refs);
    }

    private JSONObject clutterCount(Call call) {
        JSONObject body = new JSONObject();
        body.put("screenshot", clutter(call.account, "screenshot").size());
        body.put("text", clutter(call.account, "text").size());
        return body;
    }

    private JSONObject clutterList(Call call) {
        List<FileNode> files = clutter(call.account, call.required("type"));
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.models(AlbumCalls.page(files, call.body().getString("marker"), null, body)));
        body.put("total_count", files.size());
        return body;
    }

    /** Kept for now: the files leave the suggestions. */
    private JSONObject clutterDefer(Call call) {
        JSONArray fileIds = call.body().getJSONArray("file_ids");
        for (List<AlbumRecords.FileRef> refs : AlbumCalls.records(call.account).clutter.values()) {
            refs.removeIf(ref -> fileIds != null && fileIds.contains(ref.fileId));
        }
        return new JSONObject();
    }

    // Duplicates: the drive's photos with the same bytes, grouped.

    private static String sha1(FileNode node) {
        String known = node.extra.getString("content_hash");
        if (known != null && !known.isEmpty()) {
            return known.toUpperCase();
        }
        if (!node.blob().exists()) {
            return null;
        }
        try (InputStream in = Files.newInputStream(node.blob().toPath())) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return String.format("%040X", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new ApiError(500, "InternalError", e.toString());
        }
    }

    static List<List<FileNode>> duplicates(Drive drive) {
        Map<String, List<FileNode>> byHash = new LinkedHashMap<>();
        for (FileNode node : AlbumCalls.photos(drive)) {
            String hash = sha1(node);
            if (hash != null) {
                byHash.computeIfAbsent(hash, h -> new ArrayList<>()).add(node);
            }
        }
        List<List<FileNode>> groups = new ArrayList<>();
        for (List<FileNode> group : byHash.values()) {
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        return groups;
    }

    private JSONObject duplicateList(Call call) {
        List<JSONObject> groups = new ArrayList<>();
        for (List<FileNode> group : duplicates(call.account.drive(call.required("drive_id")))) {
            JSONObject item = new JSONObject();
            item.put("group_id", group.get(0).fileId);
            item.put("items", AlbumCalls.models(group));
            groups.add(item);
        }
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.page(groups, call.body().getString("marker"), call.body().getInteger("limit"), body));
        return body;
    }

    private JSONObject duplicateInfo(Call call) {
        long count = 0;
        long size = 0;
        List<List<FileNode>> groups = duplicates(call.account.drive(call.required("drive_id")));
        for (List<FileNode> group : groups) {
            count += group.size();
            for (FileNode node : group.subList(1, group.size())) {
                size += node.size;
            }
        }
        JSONObject body = new JSONObject();
        body.put("total_count", count);
        body.put("total_group_count", groups.size());
        body.put("total_size", size);
        return body;
    }

    // Night backup: each night's report, and the history of them.

    private JSONObject sleepReport(Call call) {
        JSONObject report = new JSONObject();
        report.put("filecount", call.body().getIntValue("count"));
        report.put("duration", call.body().getLongValue("duration"));
        report.put("filesize", call.body().getLongValue("size"));
        report.put("uploaddate", FileNode.time(System.currentTimeMillis()).substring(0, 10));
        AlbumCalls.records(call.account).sleepReports.add(report);
        return new JSONObject();
    }

    private JSONObject sleepHistory(Call call) {
        List<JSONObject> reports = new ArrayList<>(AlbumCalls.records(call.account).sleepReports);
        java.util.Collections.reverse(reports);
        JSONObject body = new JSONObject();
        body.put("items", reports);
        return body;
    }
}
