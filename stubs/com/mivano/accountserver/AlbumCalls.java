// Part of the drive server's stand-in (see AccountServer): the photo calls. The album drive (made
// once, the first time the app asks for its id) holds the backed-up photos; the cloud timeline is
// its images and videos, newest first, handed out by scan and followed by cursors (get_last_cursor,
// list_delta); personal albums hold file ids of the user's drives; the album home sums them up.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AlbumCalls {
    static final String ALBUM_DRIVE = "album";
    private static final int PAGE = 100;

    AlbumCalls(AccountServer server) {
        server.route("/adrive/v1/user/albums_info", this::albumsInfo);
        server.route("/v2/file/get_last_cursor", this::lastCursor);
        server.route("/adrive/v2/file/scan", this::scan);
        server.route("/adrive/v2/file/list_delta", this::listDelta);
        server.route("/adrive/v1/albumHome/summary", this::homeSummary);
        server.route("/adrive/v1/albumHome/albumList", this::homeAlbumList);
        server.route("/adrive/v1/album/create", this::create);
        server.route("/adrive/v1/album/list", this::list);
        server.route("/adrive/v1/album/get", call -> albumModel(call.account, album(call)));
        server.route("/adrive/v1/album/update", this::update);
        server.route("/adrive/v1/album/delete", this::delete);
        server.route("/adrive/v1/album/add_files", this::addFiles);
        server.route("/adrive/v1/album/delete_files", this::deleteFiles);
        server.route("/adrive/v1/album/list_files", this::listFiles);
        new SharedAlbumCalls(server);
        new SmartAlbumCalls(server);
        new AlbumUploads(server);
    }

    static AlbumRecords records(Account account) {
        return account.area(AlbumRecords.class, AlbumRecords::new);
    }

    /** The user's album drive, made on first use. */
    static Drive albumDrive(Account account) {
        Drive drive = account.driveOfKind(ALBUM_DRIVE);
        return drive != null ? drive : account.newDrive(ALBUM_DRIVE);
    }

    /** An image or video that is finished and not in the recycle bin. */
    static boolean isPhoto(FileNode node) {
        String category = node.category();
        return node != null && !node.isFolder() && !node.trashed && !node.extra.containsKey("upload_id")
                && ("image".equals(category) || "video".equals(category));
    }

    /** The drive's photos, newest first. */
    static List<FileNode> photos(Drive drive) {
        List<FileNode> photos = new ArrayList<>();
        for (FileNode node : drive.all()) {
            if (isPhoto(node)) {
                photos.add(node);
            }
        }
        photos.sort(Comparator.comparingLong((FileNode node) -> node.createdAt).reversed());
        return photos;
    }

    /** The file that ref names, or null when it is gone or in the recycle bin. */
    static FileNode resolve(Account account, AlbumRecords.FileRef ref) {
        for (Drive drive : account.drives()) {
            if (drive.id.equals(ref.driveId)) {
                FileNode node = drive.find(ref.fileId);
                return node == null || node.trashed ? null : node;
            }
        }
        return null;
    }

    static List<FileNode> resolveAll(Account account, List<AlbumRecords.FileRef> refs) {
        List<FileNode> files = new ArrayList<>();
        for (AlbumRecords.FileRef ref : refs) {
            FileNode node = resolve(account, ref);
            if (node != null) {
                files.add(node);
            }
        }
        return files;
    }

    /** The drive_file_list / files of a request: [{drive_id, file_id}]. */
    static List<AlbumRecords.FileRef> refs(JSONArray list, String driveKey, String fileKey) {
        List<AlbumRecords.FileRef> refs = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                refs.add(new AlbumRecords.FileRef(item.getString(driveKey), item.getString(fileKey)));
            }
        }
        return refs;
    }

    static JSONArray models(List<FileNode> files) {
        JSONArray models = new JSONArray();
        for (FileNode node : files) {
            models.add(node.toModel());
        }
        return models;
    }

    /** One page of items from marker (an index, "" for the first); body gets its next_marker. */
    static <T> List<T> page(List<T> items, String marker, Integer limit, JSONObject body) {
        int from = marker == null || marker.isEmpty() ? 0 : Integer.parseInt(marker);
        int size = limit == null || limit <= 0 ? PAGE : limit;
        int to = Math.min(items.size(), from + size);
        body.put("next_marker", to < items.size() ? String.valueOf(to) : "");
        return new ArrayList<>(items.subList(Math.min(from, to), to));
    }

    private JSONObject albumsInfo(Call call) {
        Drive drive = albumDrive(call.account);
        JSONObject data = new JSONObject();
        data.put("driveId", drive.id);
        data.put("driveName", drive.kind);
        JSONObject body = new JSONObject();
        body.put("resultCode", 0);
        body.put("data", data);
        return body;
    }

    // The timeline: scan hands out the drive's photos page by page; a cursor marks the drive's
    // state, and list_delta tells what changed since.

    private static String version(FileNode node) {
        return node.updatedAt + "/" + node.trashed + "/" + node.parentFileId + "/" + isPhoto(node);
    }

    private JSONObject lastCursor(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        return cursorOf(call.account, drive);
    }

    private static JSONObject cursorOf(Account account, Drive drive) {
        Map<String, String> state = new HashMap<>();
        for (FileNode node : drive.all()) {
            if (!node.isFolder()) {
                state.put(node.fileId, version(node));
            }
        }
        AlbumRecords records = records(account);
        String cursor = drive.id + "-" + (records.cursors.size() + 1);
        records.cursors.put(cursor, state);
        JSONObject body = new JSONObject();
        body.put("cursor", cursor);
        return body;
    }

    private JSONObject scan(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        String category = call.body().getString("category");
        List<FileNode> photos = new ArrayList<>();
        for (FileNode node : photos(drive)) {
            if (category == null || category.isEmpty() || category.contains(node.category())) {
                photos.add(node);
            }
        }
        JSONObject body = new JSONObject();
        body.put("items", models(page(photos, call.body().getString("marker"), call.body().getInteger("limit"), body)));
        return body;
    }

    private JSONObject listDelta(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        Map<String, String> before = records(call.account).cursors.get(call.required("cursor"));
        if (before == null) {
            throw new ApiError(400, "InvalidParameter.Cursor", "The cursor is not valid.");
        }
        JSONArray items = new JSONArray();
        for (FileNode node : drive.all()) {
            if (node.isFolder()) {
                continue;
            }
            String was = before.get(node.fileId);
            if (was != null && was.equals(version(node))) {
                continue;
            }
            String op;
            if (node.trashed) {
                op = was == null || was.contains("/true/") ? null : "trash";
            } else if (!isPhoto(node)) {
                op = null;
            } else if (was == null) {
                op = "create";
            } else {
                op = was.contains("/true/") ? "restore" : "update";
            }
            if (op != null) {
                items.add(delta(op, node.fileId, node));
            }
        }
        for (String fileId : before.keySet()) {
            if (drive.find(fileId) == null) {
                items.add(delta("delete", fileId, null));
            }
        }
        JSONObject body = cursorOf(call.account, drive);
        body.put("items", items);
        body.put("has_more", false);
        return body;
    }

    private static JSONObject delta(String op, String fileId, FileNode node) {
        JSONObject item = new JSONObject();
        item.put("op", op);
        item.put("file_id", fileId);
        if (node != null) {
            item.put("file", node.toModel());
            item.put("current_category", node.category());
        }
        return item;
    }

    // The album home: the timeline, the starred photos and each album, as sections.

    private static JSONObject section(String type, String name, String albumId, List<FileNode> files) {
        JSONObject section = new JSONObject();
        section.put("type", type);
        section.put("name", name);
        section.put("album_id", albumId);
        section.put("total_count", files.size());
        section.put("file_list", models(files.subList(0, Math.min(files.size(), 4))));
        return section;
    }

    private List<JSONObject> gallery(Account account) {
        List<JSONObject> sections = new ArrayList<>();
        sections.add(section("default", "", "", photos(albumDrive(account))));
        List<FileNode> starred = new ArrayList<>();
        for (Drive drive : account.drives()) {
            for (FileNode node : photos(drive)) {
                if (node.starred) {
                    starred.add(node);
                }
            }
        }
        sections.add(section("starred", "", "", starred));
        for (AlbumRecords.Album album : records(account).albums.values()) {
            sections.add(section("manual", album.name, album.id, resolveAll(account, album.files)));
        }
        return sections;
    }

    private static JSONObject items(List<?> items) {
        JSONObject section = new JSONObject();
        section.put("items", items);
        return section;
    }

    private JSONObject homeSummary(Call call) {
        Account account = call.account;
        AlbumRecords records = records(account);
        JSONObject body = new JSONObject();
        body.put("photos", items(gallery(account)));
        body.put("sharedAlbum", SharedAlbumCalls.summary(account));
        body.put("faces", items(SmartAlbumCalls.faceItems(account, false)));
        body.put("tags", items(SmartAlbumCalls.tagItems(account)));
        body.put("locations", items(SmartAlbumCalls.placeItems(account)));
        body.put("aiAlbum", items(SmartAlbumCalls.aiAlbumItems(account)));
        body.put("aiMemory", items(SmartAlbumCalls.memoryItems(account, records.memories)));
        return body;
    }

    private JSONObject homeAlbumList(Call call) {
        List<JSONObject> sections = gallery(call.account);
        JSONObject body = new JSONObject();
        body.put("items", page(sections, call.body().getString("marker"), null, body));
        body.put("album_count", sections.size());
        return body;
    }

    // Personal albums.

    private static AlbumRecords.Album album(Call call) {
        AlbumRecords.Album album = records(call.account).albums.get(call.required("album_id"));
        if (album == null) {
            throw ApiError.notFound("Album", call.body().getString("album_id"));
        }
        return album;
    }

    static JSONObject albumModel(Account account, AlbumRecords.Album album) {
        List<FileNode> files = resolveAll(account, album.files);
        int images = 0;
        for (FileNode node : files) {
            images += "image".equals(node.category()) ? 1 : 0;
        }
        JSONObject model = new JSONObject();
        model.put("album_id", album.id);
        model.put("name", album.name);
        model.put("description", album.description);
        model.put("owner", account.userId);
        model.put("created_at", album.createdAt);
        model.put("updated_at", album.updatedAt);
        model.put("file_count", files.size());
        model.put("image_count", images);
        model.put("video_count", files.size() - images);
        FileNode cover = album.cover != null ? resolve(account, album.cover) : null;
        if (cover == null && !files.isEmpty()) {
            cover = files.get(files.size() - 1);
        }
        JSONObject coverModel = new JSONObject();
        coverModel.put("user_specified", album.cover != null);
        coverModel.put("list", cover == null ? new JSONArray() : models(List.of(cover)));
        model.put("cover", coverModel);
        return model;
    }

    private static String albumName(Call call) {
        String name = call.body().getString("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "InvalidParameter.Name", "The name is not valid.");
        }
        return name.trim();
    }

    private JSONObject create(Call call) {
        AlbumRecords.Album album = new AlbumRecords.Album();
        album.name = albumName(call);
        if (call.body().getString("description") != null) {
            album.description = call.body().getString("description");
        }
        records(call.account).albums.put(album.id, album);
        return albumModel(call.account, album);
    }

    private JSONObject list(Call call) {
        List<JSONObject> models = new ArrayList<>();
        for (AlbumRecords.Album album : records(call.account).albums.values()) {
            models.add(albumModel(call.account, album));
        }
        String orderBy = call.body().getString("order_by");
        String key = "name".equals(orderBy) ? "name" : "created_at".equals(orderBy) ? "created_at" : "updated_at";
        Comparator<JSONObject> order = Comparator.comparing(model -> String.valueOf(model.get(key)));
        if ("created_at".equals(key) || "updated_at".equals(key)) {
            order = Comparator.comparingLong(model -> model.getLongValue(key));
        }
        models.sort("ASC".equalsIgnoreCase(call.body().getString("order_direction")) ? order : order.reversed());
        JSONObject body = new JSONObject();
        body.put("items", page(models, call.body().getString("marker"), call.body().getInteger("limit"), body));
        body.put("total_count", models.size());
        return body;
    }

    private JSONObject update(Call call) {
        AlbumRecords.Album album = album(call);
        if (call.body().containsKey("name")) {
            album.name = albumName(call);
        }
        if (call.body().getString("description") != null) {
            album.description = call.body().getString("description");
        }
        JSONObject cover = call.body().getJSONObject("cover");
        if (cover != null && cover.getJSONArray("list") != null && !cover.getJSONArray("list").isEmpty()) {
            album.cover = refs(cover.getJSONArray("list"), "drive_id", "file_id").get(0);
        }
        album.updatedAt = System.currentTimeMillis();
        return albumModel(call.account, album);
    }

    private JSONObject delete(Call call) {
        records(call.account).albums.remove(album(call).id);
        return new JSONObject();
    }

    private JSONObject addFiles(Call call) {
        AlbumRecords.Album album = album(call);
        List<FileNode> added = new ArrayList<>();
        for (AlbumRecords.FileRef ref : refs(call.body().getJSONArray("drive_file_list"), "drive_id", "file_id")) {
            FileNode node = resolve(call.account, ref);
            if (node == null) {
                throw ApiError.notFound("File", ref.fileId);
            }
            if (!album.files.contains(ref)) {
                album.files.add(ref);
            }
            added.add(node);
        }
        album.updatedAt = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        body.put("file_list", models(added));
        return body;
    }

    private JSONObject deleteFiles(Call call) {
        AlbumRecords.Album album = album(call);
        album.files.removeAll(refs(call.body().getJSONArray("drive_file_list"), "drive_id", "file_id"));
        album.updatedAt = System.currentTimeMillis();
        return new JSONObject();
    }

    private JSONObject listFiles(Call call) {
        AlbumRecords.Album album = album(call);
        List<FileNode> files = resolveAll(call.account, album.files);
        String orderBy = call.body().getString("order_by");
        List<FileNode> added = new ArrayList<>(files);
        Comparator<FileNode> order = "name".equals(orderBy) ? Comparator.comparing((FileNode node) -> node.name)
                : "updated_at".equals(orderBy) ? Comparator.comparingLong((FileNode node) -> node.updatedAt)
                : "joined_at".equals(orderBy) ? Comparator.comparingInt(added::indexOf)
                : Comparator.comparingLong((FileNode node) -> node.createdAt);
        files.sort("ASC".equalsIgnoreCase(call.body().getString("order_direction")) ? order : order.reversed());
        JSONObject body = new JSONObject();
        body.put("items", models(page(files, call.body().getString("marker"), call.body().getInteger("limit"), body)));
        return body;
    }
}
