// Part of the drive server's stand-in (see AccountServer): the file calls of the File tab and the
// screens beside it (list, folder covers, get, path, folder size, update: rename and star,
// favourites, recent uploads, capacity and the user's settings), on the signed-in user's drives.
// The batch endpoint is BatchCalls, the recycle bin RecycleBinCalls; uploads and downloads are
// TransferCalls'.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class FileCalls {
    /** The stand-in's quota for each user, in bytes (100 GiB). */
    static final long CAPACITY = 100L << 30;
    static final String STARRED_KEY = "starred_yes";

    FileCalls(AccountServer server) {
        server.route("/adrive/v4/file/list", this::list);
        server.route("/adrive/v2/file/cover/batchGet", this::covers);
        // Folder covers are served (covers above), so the app may show them.
        server.route("/adrive/v1/file/cover/config/get", call -> jsonOf("enable", true));
        server.route("/v2/file/get", call -> file(call).toModel());
        server.route("/adrive/v1/file/get_path", this::path);
        server.route("/adrive/v1/file/get_folder_size_info", this::folderSize);
        server.route("/v3/file/update", call -> update(file(call), call.body()).toModel());
        server.route("/v2/file/list_by_custom_index_key", this::favourites);
        server.route("/adrive/v2/file/recentList", this::recentUploads);
        server.route("/adrive/v1/user/getUserCapacityInfo", this::capacity);
        server.route("/adrive/v1/user_config/get", this::userConfig);
        // No app of the stand-in's adds tools to the File tab.
        server.route("/apps/v1/user/file/toolbar", call -> jsonOf("items", new JSONArray()));
        new BatchCalls(server);
        new RecycleBinCalls(server);
    }

    static JSONObject jsonOf(String key, Object value) {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    static Drive drive(Call call) {
        return call.account.drive(call.required("drive_id"));
    }

    /** The file that the body names (drive_id, file_id; "root" is the drive's top folder). */
    static FileNode file(Call call) {
        return drive(call).get(call.required("file_id"));
    }

    /** Whether the file shows in its drive: neither it nor a folder above it is in the recycle bin. */
    static boolean visible(FileNode node) {
        for (FileNode above = node; above != null && !above.isRoot(); above = node.drive.find(above.parentFileId)) {
            if (above.trashed) {
                return false;
            }
        }
        return true;
    }

    /** One page of files: the marker is the offset of the page's first file. */
    static JSONObject page(List<FileNode> files, JSONObject body) {
        int from = 0;
        String marker = body.getString("marker");
        if (marker != null && !marker.isEmpty()) {
            from = Math.min(Integer.parseInt(marker), files.size());
        }
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 100;
        int to = Math.min(from + limit, files.size());
        JSONArray items = new JSONArray();
        for (FileNode node : files.subList(from, to)) {
            items.add(node.toModel());
        }
        JSONObject page = new JSONObject();
        page.put("items", items);
        page.put("next_marker", to < files.size() ? String.valueOf(to) : "");
        return page;
    }

    /** Orders files by order_by (name, created_at, updated_at, size), ASC unless order_direction DESC. */
    static void sort(List<FileNode> files, String orderBy, String direction) {
        Comparator<FileNode> order;
        switch (orderBy == null ? "name" : orderBy) {
            case "created_at":
                order = Comparator.comparingLong(node -> node.createdAt);
                break;
            case "updated_at":
                order = Comparator.comparingLong(node -> node.updatedAt);
                break;
            case "size":
                order = Comparator.comparingLong(node -> node.size);
                break;
            default:
                order = Comparator.comparing(node -> node.name.toLowerCase(Locale.ROOT));
        }
        files.sort("DESC".equalsIgnoreCase(direction) ? order.reversed() : order);
    }

    private Object list(Call call) {
        JSONObject body = call.body();
        Drive drive = drive(call);
        String parentId = body.getString("parent_file_id") == null ? Drive.ROOT : body.getString("parent_file_id");
        drive.folder(parentId);
        List<FileNode> files = new ArrayList<>();
        for (FileNode node : drive.children(parentId)) {
            if ((body.getString("type") == null || body.getString("type").isEmpty() || body.getString("type").equals(node.type))
                    && (body.getString("category") == null || body.getString("category").isEmpty()
                    || body.getString("category").contains(node.category()) && !node.isFolder())) {
                files.add(node);
            }
        }
        sort(files, body.getString("order_by"), body.getString("order_direction"));
        return page(files, body);
    }

    /** Each folder's cover: the first image in it, by name. */
    private Object covers(Call call) {
        Drive drive = drive(call);
        JSONArray items = new JSONArray();
        JSONArray ids = call.body().getJSONArray("file_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            FileNode folder = drive.find(ids.getString(i));
            if (folder == null || !folder.isFolder()) {
                continue;
            }
            List<FileNode> children = drive.children(folder.fileId);
            sort(children, "name", "ASC");
            for (FileNode child : children) {
                if ("image".equals(child.category())) {
                    JSONObject cover = new JSONObject();
                    cover.put("folder_file_id", folder.fileId);
                    cover.put("cover_file_id", child.fileId);
                    cover.put("cover_file_name", child.name);
                    cover.put("cover_file_category", child.category());
                    items.add(cover);
                    break;
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        return answer;
    }

    /** The file, then its parents up to the top folder; the top of the drive is one item "root". */
    private Object path(Call call) {
        FileNode node = file(call);
        JSONArray items = new JSONArray();
        if (node.isRoot()) {
            JSONObject root = new JSONObject();
            root.put("file_id", Drive.ROOT);
            root.put("drive_id", node.drive.id);
            items.add(root);
        } else {
            for (FileNode above : node.drive.path(node.fileId)) {
                items.add(above.toModel());
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        return answer;
    }

    private Object folderSize(Call call) {
        FileNode folder = file(call);
        long size = 0;
        int folders = 0;
        int files = 0;
        for (FileNode node : folder.drive.tree(folder)) {
            if (node == folder || !visible(node)) {
                continue;
            }
            if (node.isFolder()) {
                folders++;
            } else {
                files++;
                size += node.size;
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("size", size);
        answer.put("folder_count", folders);
        answer.put("file_count", files);
        answer.put("reach_limit", false);
        return answer;
    }

    /** Renames (409 AlreadyExist.File when the folder holds that name), stars, hides, describes. */
    static FileNode update(FileNode node, JSONObject body) {
        String name = body.getString("name");
        if (name != null && !name.equals(node.name)) {
            if (name.trim().isEmpty() || name.contains("/")) {
                throw new ApiError(400, "InvalidParameter.Name", "The name is not valid.");
            }
            if (node.drive.named(node.parentFileId, name) != null) {
                throw new ApiError(409, "AlreadyExist.File", "The file " + name + " already exists.");
            }
            node.name = name;
        }
        if (body.containsKey("starred")) {
            node.starred = body.getBooleanValue("starred");
        }
        if (body.containsKey("custom_index_key")) {
            node.starred = STARRED_KEY.equals(body.getString("custom_index_key"));
        }
        if (body.containsKey("hidden")) {
            node.hidden = body.getBooleanValue("hidden");
        }
        if (body.containsKey("description")) {
            node.description = body.getString("description");
        }
        node.touch();
        return node;
    }

    /** The drive's starred files and folders, at any depth, outside the recycle bin. */
    private Object favourites(Call call) {
        List<FileNode> files = new ArrayList<>();
        for (FileNode node : drive(call).all()) {
            if (!node.isRoot() && node.starred && visible(node)) {
                files.add(node);
            }
        }
        sort(files, "updated_at", "DESC");
        return page(files, call.body());
    }

    /** The files below parent_file_id (the whole drive when absent or root), newest first. */
    private Object recentUploads(Call call) {
        Drive drive = drive(call);
        String parentId = call.body().getString("parent_file_id");
        List<FileNode> files = new ArrayList<>();
        for (FileNode node : drive.tree(drive.get(parentId == null || parentId.isEmpty() ? Drive.ROOT : parentId))) {
            if (!node.isFolder() && visible(node)) {
                files.add(node);
            }
        }
        sort(files, "created_at", "DESC");
        return page(files, call.body());
    }

    private Object capacity(Call call) {
        long used = 0;
        JSONObject details = new JSONObject();
        for (Drive drive : call.account.drives()) {
            long driveUsed = drive.usedBytes();
            used += driveUsed;
            if (drive.id.equals(call.account.defaultDriveId)) {
                details.put("default_drive_used_size", driveUsed);
            } else if (!"backup".equals(drive.kind) && !"resource".equals(drive.kind)) {
                details.put(drive.kind + "_drive_used_size", driveUsed);
            }
        }
        details.put("drive_total_size", CAPACITY);
        details.put("drive_used_size", used);
        JSONObject level = new JSONObject();
        level.put("capacity_type", "normal");
        JSONObject limits = new JSONObject();
        limits.put("limit_consume", used > CAPACITY);
        limits.put("limit_download", false);
        JSONArray scenes = new JSONArray();
        if (used > CAPACITY) {
            // Over its quota, the account can't add files: uploads and saves from shares are refused.
            for (String scene : new String[] {"file.upload", "share.copy", "fastTransfer.copy"}) {
                scenes.add(new JSONObject().fluentPut("scene", scene)
                        .fluentPut("tip", "Your files take more than your space. Free some space or get more to add files."));
            }
        }
        limits.put("limit_scenes", scenes);
        JSONObject answer = new JSONObject();
        answer.put("drive_capacity_details", details);
        answer.put("capacity_level_info", level);
        answer.put("user_capacity_limit_details", limits);
        return answer;
    }

    /** The user's settings: none was ever changed here, so only who and since when. */
    private Object userConfig(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("user_id", call.account.userId);
        answer.put("gmt_create", FileNode.time(call.account.createdAt));
        answer.put("gmt_modified", FileNode.time(call.account.createdAt));
        return answer;
    }
}
