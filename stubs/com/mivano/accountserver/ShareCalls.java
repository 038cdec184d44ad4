// Part of the drive server's stand-in (see AccountServer): the share calls. A public share link
// names files of the sharer's drive, under an optional extract code and expiry; whoever opens the
// link gets a share token for the right code, lists and reads the shared files with it, and saves
// them, which copies them into the saver's own drive (each save is kept as a transfer and in the
// saver's recent copies). A private share (to a friend) names files the same way, without a code.
// The batch endpoint's share sub-requests are served by batchItem, for the batch dispatcher to call.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShareCalls {
    /** The host that the app recognises share links by (DevEnvManagerImpl's uriBaseHost). */
    static final String LINK_BASE = "https://www.disk.example/s/";
    static final String PRIVATE_LINK_BASE = "https://www.disk.example/t/";
    /** The folder in the saver's drive that a save without a chosen folder goes to. */
    public static final String SAVE_FOLDER = "From shares";
    private static final long TOKEN_SECONDS = 7200;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern LINK = Pattern.compile("/[st]/([A-Za-z0-9]+)");
    private static final Pattern CODE = Pattern.compile("(?:提取码|code)\\s*[:：]?\\s*([A-Za-z0-9]{4})", Pattern.CASE_INSENSITIVE);

    /** Every share link on the server, by id (a link is opened by anyone who has it). */
    private static final Map<String, Share> SHARES = new ConcurrentHashMap<>();
    /** Share tokens handed out, by token. */
    private static final Map<String, Token> TOKENS = new ConcurrentHashMap<>();
    /** Files that one save brought into a drive, by transfer id. */
    private static final Map<String, List<FileNode>> TRANSFERS = new ConcurrentHashMap<>();

    static final class Share {
        final String id = randomId(11);
        final Account owner;
        final Drive drive;
        final List<String> fileIds;
        final boolean privacy;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
        String pwd = "";
        /** "" for never, else yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
        String expiration = "";
        String name;
        String description = "";
        boolean allowSubscribe;
        boolean cancelled;
        int syncStatus;
        int browseCount;
        int saveCount;
        int downloadCount;

        Share(Account owner, Drive drive, List<String> fileIds, boolean privacy) {
            this.owner = owner;
            this.drive = drive;
            this.fileIds = fileIds;
            this.privacy = privacy;
        }

        boolean expired() {
            return !expiration.isEmpty() && parseTime(expiration) < System.currentTimeMillis();
        }

        /** The shared files that are still there (not deleted, not in the recycle bin). */
        List<FileNode> files() {
            List<FileNode> files = new ArrayList<>();
            for (String fileId : fileIds) {
                FileNode node = drive.find(fileId);
                if (node != null && !node.trashed) {
                    files.add(node);
                }
            }
            return files;
        }

        String url() {
            return (privacy ? PRIVATE_LINK_BASE : LINK_BASE) + id;
        }

        String message() {
            return (privacy ? "" : "「" + name + "」") + url() + (pwd.isEmpty() ? "" : " 提取码: " + pwd);
        }

        /** The link's record as the app reads it (ShareLinkModel). */
        JSONObject toModel() {
            JSONObject model = new JSONObject(true);
            List<FileNode> files = files();
            model.put("share_id", id);
            model.put("share_name", name);
            model.put("share_title", name);
            model.put("display_name", name);
            model.put("share_url", url());
            model.put("share_pwd", pwd);
            model.put("share_msg", message());
            model.put("full_share_msg", message());
            model.put("description", description);
            model.put("expiration", expiration);
            model.put("expired", expired());
            model.put("status", cancelled ? "cancelled" : "enabled");
            model.put("share_policy", "url");
            model.put("creator", owner.userId);
            model.put("drive_id", drive.id);
            model.put("file_id", fileIds.isEmpty() ? null : fileIds.get(0));
            model.put("file_id_list", fileIds);
            model.put("created_at", FileNode.time(createdAt));
            model.put("updated_at", FileNode.time(updatedAt));
            model.put("allow_subscribe", allowSubscribe);
            model.put("current_sync_status", syncStatus);
            model.put("next_sync_status", syncStatus);
            model.put("browse_count", browseCount);
            model.put("preview_count", browseCount);
            model.put("save_count", saveCount);
            model.put("download_count", downloadCount);
            model.put("ex_status", 0);
            model.put("is_photo_collection", false);
            if (!files.isEmpty()) {
                model.put("first_file", files.get(0).toModel());
            }
            JSONArray driveFiles = new JSONArray();
            for (FileNode file : files) {
                driveFiles.add(file.toModel());
            }
            model.put("drive_files", driveFiles);
            return model;
        }
    }

    static final class Token {
        final String value = randomId(32);
        final Share share;
        final long expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000;

        Token(Share share) {
            this.share = share;
        }
    }

    /** A user's saves from shares, newest first (the recent copy list). */
    static final class Saves {
        final List<JSONObject> records = new ArrayList<>();
    }

    ShareCalls(AccountServer server) {
        server.route("/adrive/v2/share_link/create", this::create);
        server.route("/adrive/v1/share/create", this::createPrivate);
        server.route("/adrive/v2/share_link/check_avaliable", this::checkAvailable);
        server.route("/adrive/v3/share_link/list", call -> list(call, false));
        server.route("/adrive/v1/share/list", call -> list(call, true));
        server.route("/adrive/v2/share_link/get", call -> mine(call).toModel());
        server.route("/adrive/v1/share/get", call -> mine(call).toModel());
        server.route("/adrive/v2/share_link/get_share_msg", call -> open(call.required("share_id")).toModel());
        server.route("/adrive/v2/share_link/update", this::update);
        server.route("/adrive/v2/share_link/update_sync_status", this::updateSyncStatus);
        server.route("/adrive/v2/share_link/cancel", call -> cancel(call.account, call.required("share_id")));
        server.route("/adrive/v1/share/cancel", call -> cancel(call.account, call.required("share_id")));
        server.route("/adrive/v2/share_link/get_share_by_anonymous", this::byAnonymous);
        server.route("/adrive/v1/share/getByAnonymous", this::privateByAnonymous);
        server.route("/v2/share_link/get_share_token", this::shareToken);
        server.route("/adrive/v1/share/getShareToken", this::shareToken);
        server.route("/adrive/v2/file/list_by_share", this::listByShare);
        server.route("/adrive/v2/file/get_by_share", this::getByShare);
        server.route("/adrive/v1/share/saveFile", this::savePrivate);
        server.route("/adrive/v1/text/extract_code", this::extractCode);
        server.route("/adrive/v2/share_link/recent_copy_list", this::recentCopies);
        server.route("/adrive/v2/share_link/delete_copy_record", this::deleteCopyRecord);
        server.route("/adrive/v1/user_config/get_default_save_location",
                call -> saveFolder(call.account.drive(driveOf(call.account, call.body().getString("drive_id")))).toModel());
        server.route("/adrive/v2/share_link/list_file_by_transfer_id", this::transferFiles);
        server.openRoute("/adrive/v2/file/share_download", this::download);
        // Whether the user must pass a real-person check before sharing: the stand-in's users need none.
    }

    /**
     * One sub-request of the batch endpoint (adrive/v4/batch) if it is a share's: /share_link/cancel,
     * /file/copy from a share (its body names share_id; shareToken is the batch's x-share-token
     * header) and /file/get_share_link_download_url. Returns the sub-response {id, status, body},
     * or null when the sub-request is not a share's (for the file calls to serve).
     */
    public static JSONObject batchItem(Account account, JSONObject request, String shareToken) {
        String url = request.getString("url");
        JSONObject body = request.getJSONObject("body");
        if (body == null || !body.containsKey("share_id")) {
            return null;
        }
        JSONObject response = new JSONObject(true);
        response.put("id", request.getString("id"));
        try {
            Object answer;
            int status = 200;
            if ("/share_link/cancel".equals(url)) {
                cancel(account, body.getString("share_id"));
                answer = new JSONObject();
                status = 204;
            } else if ("/file/copy".equals(url)) {
                Share share = byToken(shareToken, body.getString("share_id"));
                FileNode copy = save(account, share, Collections.singletonList(body.getString("file_id")),
                        body.getString("to_drive_id"), body.getString("to_parent_file_id")).get(0);
                answer = copy.toModel();
                status = 201;
            } else if ("/file/get_share_link_download_url".equals(url)) {
                Share share = byToken(shareToken, body.getString("share_id"));
                answer = downloadUrl(share, body.getString("file_id"), shareToken, account.server.getBaseUrl());
            } else {
                return null;
            }
            response.put("status", status);
            response.put("body", answer);
        } catch (ApiError e) {
            response.put("status", e.status);
            response.put("body", e.toJson());
        }
        return response;
    }

    private JSONObject create(Call call) {
        JSONObject body = call.body();
        Share share = SHARES.get(createLink(call.account, call.account.drive(call.required("drive_id")),
                ids(body.getJSONArray("file_id_list")), body.getString("share_pwd"), body.getString("expiration")));
        share.description = body.getString("description") == null ? "" : body.getString("description");
        share.allowSubscribe = body.getBooleanValue("allow_subscribe");
        if (body.getString("share_name") != null && !body.getString("share_name").isEmpty()) {
            share.name = body.getString("share_name");
        }
        return share.toModel();
    }

    /**
     * A public link to files of the owner's drive, under the extract code pwd ("" or null for none)
     * and until expiration (RFC 3339; "" or null for never). Returns the link's share id.
     */
    public static String createLink(Account owner, Drive drive, List<String> fileIds, String pwd, String expiration) {
        Share share = new Share(owner, drive, fileIds, false);
        checkFiles(share);
        if (pwd != null && !pwd.isEmpty() && !pwd.matches("[A-Za-z0-9]{4}")) {
            throw new ApiError(400, "InvalidParameter.SharePwd", "The extract code must be 4 letters or digits.");
        }
        share.pwd = pwd == null ? "" : pwd;
        share.expiration = expiration(expiration);
        share.name = nameOf(share, null);
        SHARES.put(share.id, share);
        return share.id;
    }

    /** A private share to a friend: its request names drive_file_list (sent camelCase by the app). */
    private JSONObject createPrivate(Call call) {
        JSONObject body = call.body();
        JSONArray list = body.containsKey("drive_file_list") ? body.getJSONArray("drive_file_list") : body.getJSONArray("driveFileList");
        if (list == null || list.isEmpty()) {
            throw new ApiError(400, "InvalidParameter.DriveFileList", "No file is named.");
        }
        String driveId = null;
        List<String> fileIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            String itemDrive = item.containsKey("drive_id") ? item.getString("drive_id") : item.getString("driveId");
            if (driveId != null && !driveId.equals(itemDrive)) {
                throw new ApiError(400, "InvalidParameter.DriveFileList", "The files are on more than one drive.");
            }
            driveId = itemDrive;
            fileIds.add(item.containsKey("file_id") ? item.getString("file_id") : item.getString("fileId"));
        }
        Share share = new Share(call.account, call.account.drive(driveId), fileIds, true);
        checkFiles(share);
        share.name = nameOf(share, null);
        SHARES.put(share.id, share);
        return share.toModel();
    }

    private JSONObject checkAvailable(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        JSONArray invalid = new JSONArray();
        for (String fileId : ids(call.body().getJSONArray("file_id_list"))) {
            FileNode node = drive.find(fileId);
            if (node == null || node.trashed) {
                JSONObject item = new JSONObject();
                item.put("drive_id", drive.id);
                item.put("file_id", fileId);
                invalid.add(item);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("invalid_items", invalid);
        return answer;
    }

    /** The caller's links (public or private), newest first; filter "valid" or "invalid" (expired). */
    private JSONObject list(Call call, boolean privacy) {
        JSONObject body = call.body();
        String filter = body.getString("filter");
        List<Share> mine = new ArrayList<>();
        for (Share share : SHARES.values()) {
            if (share.owner == call.account && share.privacy == privacy && !share.cancelled
                    && (filter == null || filter.isEmpty() || "invalid".equals(filter) == share.expired())) {
                mine.add(share);
            }
        }
        mine.sort((a, b) -> "ASC".equalsIgnoreCase(body.getString("order_direction"))
                ? Long.compare(a.createdAt, b.createdAt) : Long.compare(b.createdAt, a.createdAt));
        JSONArray items = new JSONArray();
        int from = body.getString("marker") == null || body.getString("marker").isEmpty() ? 0 : Integer.parseInt(body.getString("marker"));
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 100;
        for (int i = from; i < mine.size() && i < from + limit; i++) {
            items.add(mine.get(i).toModel());
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("next_marker", from + limit < mine.size() ? String.valueOf(from + limit) : "");
        return answer;
    }

    private JSONObject update(Call call) {
        JSONObject body = call.body();
        Share share = mine(call);
        if (body.containsKey("share_pwd")) {
            String pwd = body.getString("share_pwd");
            if (pwd != null && !pwd.isEmpty() && !pwd.matches("[A-Za-z0-9]{4}")) {
                throw new ApiError(400, "InvalidParameter.SharePwd", "The extract code must be 4 letters or digits.");
            }
            share.pwd = pwd == null ? "" : pwd;
        }
        if (body.containsKey("expiration")) {
            share.expiration = expiration(body.getString("expiration"));
        }
        if (body.getString("share_name") != null && !body.getString("share_name").isEmpty()) {
            share.name = body.getString("share_name");
        }
        if (body.getString("description") != null) {
            share.description = body.getString("description");
        }
        if (body.containsKey("allow_subscribe")) {
            share.allowSubscribe = body.getBooleanValue("allow_subscribe");
        }
        share.updatedAt = System.currentTimeMillis();
        return share.toModel();
    }

    /** Whether the link's updates go to the sharer's followers (sync_status: 0 off, 1 on). */
    private JSONObject updateSyncStatus(Call call) {
        Share share = mine(call);
        share.syncStatus = call.body().getIntValue("sync_status");
        share.updatedAt = System.currentTimeMillis();
        return share.toModel();
    }

    private static JSONObject cancel(Account account, String shareId) {
        Share share = SHARES.get(shareId);
        if (share == null || share.owner != account) {
            throw new ApiError(404, "NotFound.ShareLink", "The share link " + shareId + " cannot be found.");
        }
        share.cancelled = true;
        share.updatedAt = System.currentTimeMillis();
        return new JSONObject();
    }

    /** What anyone with the link sees before giving its code. */
    private JSONObject byAnonymous(Call call) {
        Share share = open(call.required("share_id"));
        share.browseCount++;
        JSONObject answer = new JSONObject(true);
        List<FileNode> files = share.files();
        answer.put("share_id", share.id);
        answer.put("share_name", share.name);
        answer.put("creator_id", share.owner.userId);
        answer.put("creator_name", share.owner.userId);
        answer.put("display_name", share.owner.userId);
        answer.put("avatar", "");
        answer.put("expiration", share.expiration);
        answer.put("updated_at", FileNode.time(share.updatedAt));
        answer.put("file_count", files.size());
        answer.put("is_photo_collection", false);
        JSONArray infos = new JSONArray();
        for (FileNode file : files) {
            JSONObject info = new JSONObject(true);
            info.put("file_id", file.fileId);
            info.put("file_name", file.name);
            info.put("type", file.type);
            info.put("category", file.isFolder() ? "" : file.category());
            info.put("file_extension", file.extension());
            info.put("size", file.size);
            infos.add(info);
        }
        answer.put("file_infos", infos);
        return answer;
    }

    private JSONObject privateByAnonymous(Call call) {
        Share share = open(call.required("share_id"));
        JSONObject creator = new JSONObject(true);
        creator.put("userId", share.owner.userId);
        creator.put("displayName", share.owner.userId);
        creator.put("avatar", "");
        creator.put("identity", "");
        JSONArray preview = new JSONArray();
        for (FileNode file : share.files()) {
            preview.add(file.toModel());
        }
        JSONObject answer = new JSONObject(true);
        answer.put("share_id", share.id);
        answer.put("name", share.name);
        answer.put("expiration", share.expiration);
        answer.put("creator", creator);
        answer.put("preview_file_list", preview);
        return answer;
    }

    /** A share token for the right extract code (none for a link without one). */
    private JSONObject shareToken(Call call) {
        Share share = open(call.required("share_id"));
        String pwd = call.body().getString("share_pwd");
        if (!share.pwd.equals(pwd == null ? "" : pwd.trim())) {
            throw new ApiError(400, "InvalidResource.SharePwd", "The share extract code is not valid.");
        }
        Token token = new Token(share);
        TOKENS.put(token.value, token);
        JSONObject answer = new JSONObject(true);
        answer.put("share_token", token.value);
        answer.put("expires_in", TOKEN_SECONDS);
        answer.put("expire_time", FileNode.time(token.expiresAt));
        answer.put("expiration", FileNode.time(token.expiresAt));
        return answer;
    }

    private JSONObject listByShare(Call call) {
        JSONObject body = call.body();
        Share share = byToken(call.header("x-share-token"), body.getString("share_id"));
        String parent = body.getString("parent_file_id");
        List<FileNode> files;
        if (parent == null || parent.isEmpty() || Drive.ROOT.equals(parent)) {
            files = share.files();
        } else {
            files = share.drive.children(inShare(share, parent).fileId);
        }
        boolean byName = !"updated_at".equals(body.getString("order_by")) && !"created_at".equals(body.getString("order_by"));
        files.sort((a, b) -> byName ? a.name.compareTo(b.name) : Long.compare(a.updatedAt, b.updatedAt));
        if ("DESC".equalsIgnoreCase(body.getString("order_direction"))) {
            Collections.reverse(files);
        }
        int from = body.getString("marker") == null || body.getString("marker").isEmpty() ? 0 : Integer.parseInt(body.getString("marker"));
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 100;
        JSONArray items = new JSONArray();
        for (int i = from; i < files.size() && i < from + limit; i++) {
            items.add(files.get(i).toModel());
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("next_marker", from + limit < files.size() ? String.valueOf(from + limit) : "");
        answer.put("punished_file_count", 0);
        return answer;
    }

    private JSONObject getByShare(Call call) {
        Share share = byToken(call.header("x-share-token"), call.body().getString("share_id"));
        return inShare(share, call.required("file_id")).toModel();
    }

    /** Saves all of a private share's files into the caller's drive. */
    private JSONObject savePrivate(Call call) {
        JSONObject body = call.body();
        Share share = byToken(call.header("x-share-token"), body.getString("share_id"));
        List<String> fileIds = new ArrayList<>();
        for (FileNode file : share.files()) {
            fileIds.add(file.fileId);
        }
        List<FileNode> copies = save(call.account, share, fileIds, body.getString("to_drive_id"), body.getString("to_parent_file_id"));
        JSONArray items = new JSONArray();
        for (FileNode copy : copies) {
            JSONObject item = new JSONObject(true);
            item.put("id", copy.fileId);
            item.put("status", 201);
            item.put("body", copy.toModel());
            items.add(item);
        }
        FileNode parent = copies.get(0).drive.get(copies.get(0).parentFileId);
        JSONObject answer = new JSONObject(true);
        answer.put("items", items);
        answer.put("to_drive_id", parent.drive.id);
        answer.put("to_parent_file_id", parent.fileId);
        answer.put("to_parent_file_name", parent.name);
        return answer;
    }

    /** Finds a share link (and its code, when the text gives one) in a pasted text. */
    private JSONObject extractCode(Call call) {
        String content = call.body().getString("content");
        JSONObject answer = new JSONObject();
        Matcher link = LINK.matcher(content == null ? "" : content);
        if (link.find() && SHARES.containsKey(link.group(1))) {
            Share share = SHARES.get(link.group(1));
            JSONObject found = new JSONObject(true);
            found.put("share_id", share.id);
            Matcher code = CODE.matcher(content);
            found.put("share_pwd", code.find() ? code.group(1) : "");
            answer.put(share.privacy ? "friend_share" : "share", found);
        }
        return answer;
    }

    private JSONObject recentCopies(Call call) {
        Saves saves = call.account.area(Saves.class, Saves::new);
        JSONObject answer = new JSONObject();
        answer.put("items", new JSONArray(new ArrayList<>(saves.records)));
        answer.put("next_marker", "");
        return answer;
    }

    private JSONObject deleteCopyRecord(Call call) {
        String shareId = call.required("share_id");
        call.account.area(Saves.class, Saves::new).records.removeIf(record -> shareId.equals(record.getString("share_id")));
        return new JSONObject();
    }

    /** The files that one save brought into the caller's drive. */
    private JSONObject transferFiles(Call call) {
        List<FileNode> files = TRANSFERS.get(call.required("transfer_id"));
        if (files == null || files.get(0).drive != call.account.drive(files.get(0).drive.id)) {
            throw new ApiError(404, "NotFound.Transfer", "The transfer cannot be found.");
        }
        JSONArray items = new JSONArray();
        for (FileNode file : files) {
            FileNode now = file.drive.find(file.fileId);
            if (now != null && !now.trashed) {
                items.add(now.toModel());
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("next_marker", "");
        return answer;
    }

    /** A shared file's bytes, for a download URL that a share token signed. */
    private Object download(Call call) {
        Token token = TOKENS.get(String.valueOf(call.query.get("share_token")));
        if (token == null || token.expiresAt < System.currentTimeMillis() || token.share.cancelled) {
            return Reply.json(403, AccountServer.error("ShareToken.Invalid", "The share token is not valid."));
        }
        FileNode file = inShare(token.share, call.query.get("file_id"));
        byte[] bytes;
        try {
            bytes = file.blob().exists() ? java.nio.file.Files.readAllBytes(file.blob().toPath()) : new byte[0];
        } catch (java.io.IOException e) {
            throw new ApiError(500, "InternalError", e.toString());
        }
        token.share.downloadCount++;
        return Reply.bytes(200, bytes, file.mimeType());
    }

    private static JSONObject downloadUrl(Share share, String fileId, String shareToken, String baseUrl) {
        FileNode file = inShare(share, fileId);
        String url = baseUrl + "adrive/v2/file/share_download?share_token=" + shareToken + "&file_id=" + file.fileId;
        JSONObject answer = new JSONObject(true);
        answer.put("download_url", url);
        answer.put("url", url);
        answer.put("expiration", FileNode.time(System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        answer.put("size", file.size);
        return answer;
    }

    /**
     * Copies the share's files fileIds (each at the top of the share or below one) into the saver's
     * drive toDriveId (the resource drive when none) under toParentId (the save folder when none),
     * and records the save.
     */
    static List<FileNode> save(Account account, Share share, List<String> fileIds, String toDriveId, String toParentId) {
        Drive to = account.drive(driveOf(account, toDriveId));
        String parent = toParentId == null || toParentId.isEmpty() ? saveFolder(to).fileId : toParentId;
        List<FileNode> copies = new ArrayList<>();
        for (String fileId : fileIds) {
            copies.add(share.drive.copy(inShare(share, fileId), to, parent));
        }
        share.saveCount++;
        String transferId = transfer(copies);
        JSONArray fileList = new JSONArray();
        for (FileNode copy : copies) {
            fileList.add(copy.toModel());
        }
        JSONObject record = new JSONObject(true);
        record.put("share_id", share.id);
        record.put("share_name", share.name);
        record.put("share_url", share.url());
        record.put("share_msg", share.message());
        record.put("creator_name", share.owner.userId);
        record.put("expiration", share.expiration);
        record.put("file_count", copies.size());
        record.put("file_list", fileList);
        record.put("gmt_created", FileNode.time(System.currentTimeMillis()));
        record.put("gmt_modified", FileNode.time(System.currentTimeMillis()));
        record.put("is_public", !share.privacy);
        record.put("transfer_id", transferId);
        record.put("ex_status", 0);
        List<JSONObject> records = account.area(Saves.class, Saves::new).records;
        records.removeIf(old -> share.id.equals(old.getString("share_id")));
        records.add(0, record);
        return copies;
    }

    /** The link's record (as ShareLinkModel), or null when there is no such link. */
    public static JSONObject link(String shareId) {
        Share share = SHARES.get(shareId);
        return share == null ? null : share.toModel();
    }

    /** Keeps files that came into a drive together (a save, a fast transfer); returns the transfer id. */
    public static String transfer(List<FileNode> files) {
        String transferId = randomId(16);
        TRANSFERS.put(transferId, new ArrayList<>(files));
        return transferId;
    }

    /** The folder a save goes to by default: "From shares" at the top of the drive, made once. */
    static FileNode saveFolder(Drive drive) {
        FileNode folder = drive.named(Drive.ROOT, SAVE_FOLDER);
        return folder != null && folder.isFolder() ? folder : drive.create(Drive.ROOT, SAVE_FOLDER, FileNode.FOLDER, "auto_rename");
    }

    private static String driveOf(Account account, String driveId) {
        if (driveId != null && !driveId.isEmpty()) {
            return driveId;
        }
        account.migrate();
        return account.resourceDriveId;
    }

    /** A link that can be opened: 404 NotFound.ShareLink, or ShareLink.Cancelled / Expired. */
    private static Share open(String shareId) {
        Share share = SHARES.get(shareId);
        if (share == null) {
            throw new ApiError(404, "NotFound.ShareLink", "The share link " + shareId + " cannot be found.");
        }
        if (share.cancelled) {
            throw new ApiError(400, "ShareLink.Cancelled", "The share link has been cancelled.");
        }
        if (share.expired()) {
            throw new ApiError(400, "ShareLink.Expired", "The share link has expired.");
        }
        return share;
    }

    /** The link that a share token opens (and that shareId, when given, names). */
    private static Share byToken(String shareToken, String shareId) {
        Token token = shareToken == null ? null : TOKENS.get(shareToken);
        if (token == null || token.expiresAt < System.currentTimeMillis()
                || (shareId != null && !shareId.isEmpty() && !shareId.equals(token.share.id))) {
            throw new ApiError(403, "ShareToken.Invalid", "The share token is not valid.");
        }
        return open(token.share.id);
    }

    /** The caller's own link named by share_id. */
    private static Share mine(Call call) {
        Share share = SHARES.get(call.required("share_id"));
        if (share == null || share.owner != call.account || share.cancelled) {
            throw new ApiError(404, "NotFound.ShareLink", "The share link cannot be found.");
        }
        return share;
    }

    /** A file of the share: one of its files or a file below a shared folder. */
    private static FileNode inShare(Share share, String fileId) {
        FileNode node = share.drive.find(fileId);
        for (FileNode above = node; above != null && !above.isRoot(); above = share.drive.find(above.parentFileId)) {
            if (share.fileIds.contains(above.fileId)) {
                if (node.trashed) {
                    break;
                }
                return node;
            }
        }
        throw new ApiError(404, "NotFound.FileId", "The file " + fileId + " is not in the share.");
    }

    private static void checkFiles(Share share) {
        if (share.fileIds.isEmpty()) {
            throw new ApiError(400, "InvalidParameter.FileIdList", "No file is named.");
        }
        for (String fileId : share.fileIds) {
            FileNode node = share.drive.get(fileId);
            if (node.trashed || node.isRoot()) {
                throw ApiError.notFound("File", fileId);
            }
        }
    }

    private static String nameOf(Share share, String given) {
        if (given != null && !given.isEmpty()) {
            return given;
        }
        String first = share.drive.get(share.fileIds.get(0)).name;
        return share.fileIds.size() == 1 ? first : first + " (+" + (share.fileIds.size() - 1) + ")";
    }

    private static List<String> ids(JSONArray array) {
        List<String> ids = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                ids.add(array.getString(i));
            }
        }
        return ids;
    }

    /** An expiry as the app sends it (RFC 3339 or +hhmm offsets, or "" for never), in the server's time format. */
    private static String expiration(String given) {
        if (given == null || given.isEmpty()) {
            return "";
        }
        return FileNode.time(parseTime(given));
    }

    public static long parseTime(String text) {
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ROOT).parse(text).getTime();
            } catch (ParseException ignored) {
                // the next form
            }
        }
        throw new ApiError(400, "InvalidParameter.Expiration", "The expiration " + text + " is not valid.");
    }

    private static String randomId(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }
}
