// Part of the drive server's stand-in (see AccountServer): shared albums. Each shared album's files
// sit in a folder of its own on the user's shared-album drive (made once); a post ("activity")
// copies the chosen files of the user's drives there, an upload puts a device photo there
// (AlbumUploads), members are user ids (the creator first), and a member who quits leaves; an album
// left with no member goes.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the shared-album and album-member calls, keeping each album in the account's
 * AlbumRecords with its files in a folder made on the account's shared-album drive when the album
 * is created. Most handlers first look the album up through album(), which reports it as not found
 * unless the caller is a member, and update, delete and member removal also require the caller to
 * be the owner. Posting to an activity copies each named file into the album folder, reusing a
 * file already there, and records a reference on the activity while moving both timestamps
 * forward. File counts, member image counts and listings are worked out again from the drive on
 * every call. Quitting removes the caller, and the album and its folder are deleted once no member
 * is left.
 */
final class SharedAlbumCalls {
    static final String SHARED_ALBUM_DRIVE = "shared_album";

    SharedAlbumCalls(AccountServer server) {
        server.route("/adrive/v1/sharedAlbum/create", this::create);
        server.route("/adrive/v1/sharedAlbum/list", this::list);
        server.route("/adrive/v1/sharedAlbum/summary", call -> summary(call.account));
        server.route("/adrive/v1/sharedAlbum/get", this::get);
        server.route("/adrive/v1/sharedAlbum/update", this::update);
        server.route("/adrive/v1/sharedAlbum/delete", this::delete);
        server.route("/adrive/v1/sharedAlbum/listFiles", this::listFiles);
        server.route("/adrive/v1/sharedAlbum/deleteFiles", this::deleteFiles);
        server.route("/adrive/v1/sharedAlbum/createActivity", call -> {
            AlbumRecords.SharedAlbum album = album(call);
            AlbumRecords.Moment moment = new AlbumRecords.Moment();
            moment.creator = call.account.userId;
            album.moments.add(moment);
            return post(call, album, moment);
        });
        server.route("/adrive/v1/sharedAlbum/addFilesToActivity", call -> {
            AlbumRecords.SharedAlbum album = album(call);
            JSONObject body = new JSONObject();
            body.put("activity", post(call, album, moment(album, call.required("activityId"))));
            return body;
        });
        server.route("/adrive/v1/sharedAlbum/copyFilesToSharedAlbum", call -> {
            AlbumRecords.SharedAlbum album = records(call).sharedAlbums.get(call.required("toSharedAlbumId"));
            if (album == null) {
                throw ApiError.notFound("SharedAlbum", call.body().getString("toSharedAlbumId"));
            }
            AlbumRecords.Moment moment = new AlbumRecords.Moment();
            moment.creator = call.account.userId;
            album.moments.add(moment);
            JSONObject body = new JSONObject();
            body.put("activity", post(call, album, moment, call.body().getJSONArray("driveFileList")));
            return body;
        });
        server.route("/adrive/v1/sharedAlbum/listActivities", this::listActivities);
        server.route("/adrive/v1/sharedAlbum/deleteActivity", call -> {
            AlbumRecords.SharedAlbum album = album(call);
            album.moments.remove(moment(album, call.required("activityId")));
            return new JSONObject();
        });
        server.route("/adrive/v1/sharedAlbumMember/invite", this::invite);
        server.route("/adrive/v1/sharedAlbumMember/list", this::members);
        server.route("/adrive/v1/sharedAlbumMember/quit", this::quit);
        server.route("/adrive/v1/sharedAlbumMember/remove", call -> {
            AlbumRecords.SharedAlbum album = album(call);
            creatorOnly(call, album);
            album.members.remove(call.required("userId"));
            return new JSONObject();
        });
        server.route("/adrive/v1/sharedAlbum/markRead", call -> new JSONObject());
        server.route("/adrive/v1/sharedAlbum/markEntryRead", call -> new JSONObject());
    }

    private static AlbumRecords records(Call call) {
        return AlbumCalls.records(call.account);
    }

    static Drive sharedDrive(Account account) {
        Drive drive = account.driveOfKind(SHARED_ALBUM_DRIVE);
        return drive != null ? drive : account.newDrive(SHARED_ALBUM_DRIVE);
    }

    /** The shared album the call names, which the user must be a member of. */
    static AlbumRecords.SharedAlbum album(Account account, String id) {
        AlbumRecords.SharedAlbum album = AlbumCalls.records(account).sharedAlbums.get(id);
        if (album == null || !album.members.contains(account.userId)) {
            throw ApiError.notFound("SharedAlbum", id);
        }
        return album;
    }

    private static AlbumRecords.SharedAlbum album(Call call) {
        return album(call.account, call.required("sharedAlbumId"));
    }

    private static void creatorOnly(Call call, AlbumRecords.SharedAlbum album) {
        if (!call.account.userId.equals(album.owner)) {
            throw new ApiError(403, "ForbiddenNoPermission.SharedAlbum", "Only the creator may do this.");
        }
    }

    private static AlbumRecords.Moment moment(AlbumRecords.SharedAlbum album, String id) {
        for (AlbumRecords.Moment moment : album.moments) {
            if (moment.id.equals(id)) {
                return moment;
            }
        }
        throw ApiError.notFound("Activity", id);
    }

    /** The album's files (those in its folder), newest first. */
    static List<FileNode> files(Account account, AlbumRecords.SharedAlbum album) {
        List<FileNode> files = new ArrayList<>();
        for (FileNode node : AlbumCalls.photos(sharedDrive(account))) {
            if (album.folderId.equals(node.parentFileId)) {
                files.add(node);
            }
        }
        return files;
    }

    static JSONObject model(Account account, AlbumRecords.SharedAlbum album) {
        List<FileNode> files = files(account, album);
        int images = 0;
        for (FileNode node : files) {
            images += "image".equals(node.category()) ? 1 : 0;
        }
        JSONObject cover = new JSONObject();
        cover.put("userSpecified", false);
        cover.put("thumbnail", "");
        JSONObject model = new JSONObject();
        model.put("sharedAlbumId", album.id);
        model.put("name", album.name);
        model.put("description", album.description);
        model.put("owner", album.owner);
        model.put("imageCount", images);
        model.put("videoCount", files.size() - images);
        model.put("fileCount", files.size());
        model.put("cover", cover);
        model.put("isPunished", false);
        model.put("showRedDot", false);
        model.put("createdAt", album.createdAt);
        model.put("updatedAt", album.updatedAt);
        return model;
    }

    private static List<JSONObject> models(Account account) {
        List<JSONObject> models = new ArrayList<>();
        for (AlbumRecords.SharedAlbum album : AlbumCalls.records(account).sharedAlbums.values()) {
            if (album.members.contains(account.userId)) {
                models.add(model(account, album));
            }
        }
        return models;
    }

    static JSONObject summary(Account account) {
        List<JSONObject> models = models(account);
        int created = 0;
        for (JSONObject model : models) {
            created += account.userId.equals(model.getString("owner")) ? 1 : 0;
        }
        JSONObject body = new JSONObject();
        body.put("items", models);
        body.put("totalCount", models.size());
        body.put("createdCount", created);
        body.put("joinedCount", models.size() - created);
        body.put("showRedDot", false);
        body.put("usedSize", 0);
        body.put("totalSize", 0);
        return body;
    }

    private JSONObject create(Call call) {
        String name = call.body().getString("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "InvalidParameter.Name", "The name is not valid.");
        }
        AlbumRecords.SharedAlbum album = new AlbumRecords.SharedAlbum();
        album.name = name.trim();
        if (call.body().getString("description") != null) {
            album.description = call.body().getString("description");
        }
        album.owner = call.account.userId;
        album.members.add(call.account.userId);
        album.folderId = sharedDrive(call.account).create(Drive.ROOT, album.id, FileNode.FOLDER, "auto_rename").fileId;
        records(call).sharedAlbums.put(album.id, album);
        return model(call.account, album);
    }

    private JSONObject list(Call call) {
        List<JSONObject> models = models(call.account);
        JSONObject body = new JSONObject();
        body.put("items", models);
        body.put("totalCount", models.size());
        return body;
    }

    private JSONObject get(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        JSONObject body = model(call.account, album);
        body.put("createdAt", FileNode.time(album.createdAt));
        body.put("updatedAt", FileNode.time(album.updatedAt));
        body.put("roleType", call.account.userId.equals(album.owner) ? "creator" : "member");
        body.put("members", memberItems(call.account, album));
        body.put("totalMemberCount", album.members.size());
        return body;
    }

    private JSONObject update(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        creatorOnly(call, album);
        String name = call.body().getString("name");
        if (name != null && !name.trim().isEmpty()) {
            album.name = name.trim();
        }
        if (call.body().getString("description") != null) {
            album.description = call.body().getString("description");
        }
        album.updatedAt = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        body.put("item", model(call.account, album));
        return body;
    }

    private JSONObject delete(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        creatorOnly(call, album);
        remove(call.account, album);
        return new JSONObject();
    }

    private static void remove(Account account, AlbumRecords.SharedAlbum album) {
        AlbumCalls.records(account).sharedAlbums.remove(album.id);
        Drive drive = sharedDrive(account);
        FileNode folder = drive.find(album.folderId);
        if (folder != null) {
            drive.remove(folder);
        }
    }

    private JSONObject listFiles(Call call) {
        List<FileNode> files = files(call.account, album(call));
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.models(AlbumCalls.page(files, call.body().getString("marker"),
                call.body().getInteger("limit"), body)));
        return body;
    }

    private JSONObject deleteFiles(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        Drive drive = sharedDrive(call.account);
        JSONArray ids = call.body().getJSONArray("fileIdList");
        for (FileNode node : files(call.account, album)) {
            if (ids != null && ids.contains(node.fileId)) {
                drive.remove(node);
            }
        }
        return new JSONObject();
    }

    /** Copies the call's files into the album and onto the post. */
    private static JSONObject post(Call call, AlbumRecords.SharedAlbum album, AlbumRecords.Moment moment) {
        return post(call, album, moment, call.body().getJSONArray("files"));
    }

    private static JSONObject post(Call call, AlbumRecords.SharedAlbum album, AlbumRecords.Moment moment, JSONArray list) {
        Drive drive = sharedDrive(call.account);
        for (AlbumRecords.FileRef ref : AlbumCalls.refs(list, "drive_id", "file_id")) {
            FileNode node = AlbumCalls.resolve(call.account, ref);
            if (node == null) {
                throw ApiError.notFound("File", ref.fileId);
            }
            FileNode copy = node.drive == drive && album.folderId.equals(node.parentFileId)
                    ? node : node.drive.copy(node, drive, album.folderId);
            moment.files.add(new AlbumRecords.FileRef(drive.id, copy.fileId));
        }
        moment.updatedAt = System.currentTimeMillis();
        album.updatedAt = moment.updatedAt;
        return momentModel(call.account, moment);
    }

    static JSONObject momentModel(Account account, AlbumRecords.Moment moment) {
        JSONObject creator = new JSONObject();
        creator.put("userId", moment.creator);
        creator.put("displayName", moment.creator);
        creator.put("avatar", "");
        JSONObject model = new JSONObject();
        model.put("activityId", moment.id);
        model.put("creator", creator);
        model.put("files", AlbumCalls.models(AlbumCalls.resolveAll(account, moment.files)));
        model.put("createdAt", moment.createdAt);
        model.put("updatedAt", moment.updatedAt);
        return model;
    }

    private JSONObject listActivities(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        String creatorId = call.body().getString("creatorId");
        List<JSONObject> moments = new ArrayList<>();
        for (int i = album.moments.size() - 1; i >= 0; i--) {
            AlbumRecords.Moment moment = album.moments.get(i);
            if (creatorId == null || creatorId.isEmpty() || creatorId.equals(moment.creator)) {
                moments.add(momentModel(call.account, moment));
            }
        }
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.page(moments, call.body().getString("marker"), null, body));
        return body;
    }

    private JSONObject invite(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        String url = "http://127.0.0.1/shared-album/" + album.id + "/join";
        JSONObject body = new JSONObject();
        body.put("url", url);
        body.put("shareTitle", album.name);
        body.put("shareSubTitle", album.description);
        body.put("shareMode", "link");
        body.put("shareImageUrl", "");
        body.put("message", url);
        return body;
    }

    private static List<JSONObject> memberItems(Account account, AlbumRecords.SharedAlbum album) {
        List<JSONObject> members = new ArrayList<>();
        for (String userId : album.members) {
            int images = 0;
            for (AlbumRecords.Moment moment : album.moments) {
                images += userId.equals(moment.creator) ? AlbumCalls.resolveAll(account, moment.files).size() : 0;
            }
            JSONObject member = new JSONObject();
            member.put("userId", userId);
            member.put("displayName", userId);
            member.put("avatar", "");
            member.put("roleType", userId.equals(album.owner) ? "creator" : "member");
            member.put("imageCount", images);
            member.put("displayDescription", "");
            members.add(member);
        }
        return members;
    }

    private JSONObject members(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        JSONObject body = new JSONObject();
        body.put("items", memberItems(call.account, album));
        body.put("totalCount", album.members.size());
        body.put("creatorDisplayName", album.owner);
        body.put("roleType", call.account.userId.equals(album.owner) ? "creator" : "member");
        return body;
    }

    private JSONObject quit(Call call) {
        AlbumRecords.SharedAlbum album = album(call);
        album.members.remove(call.account.userId);
        if (album.members.isEmpty()) {
            remove(call.account, album);
        }
        return new JSONObject();
    }
}
