// Part of the drive server's stand-in (see AccountServer): uploads into the album drive (photo
// backup: check by content hash, create with part URLs, complete, record the hash) and into a shared
// album (createFile, getUploadUrl, completeFile). Parts go up with PUT to this server's own part URL
// (no token: the URL names the upload), and complete joins them into the file's bytes:
// v2/file/complete is answered here for the uploads begun here, and by TransferCalls for the others.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AlbumUploads {
    private static final String PART_PATH = "/album/upload_part";

    /** An upload begun here: the file it fills and how many parts it takes. */
    private static final class Upload {
        final Drive drive;
        final String fileId;
        final int parts;
        /** For an upload into a shared album: the album that the file goes into. */
        AlbumRecords.SharedAlbum sharedAlbum;

        Upload(Drive drive, String fileId, int parts) {
            this.drive = drive;
            this.fileId = fileId;
            this.parts = parts;
        }
    }

    private final AccountServer server;
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    AlbumUploads(AccountServer server) {
        this.server = server;
        server.route("/adrive/v2/biz/albums/file/check", this::check);
        server.route("/adrive/v2/biz/albums/file/create", call ->
                create(call, call.account.drive(call.required("drive_id")), call.body().getString("parent_file_id")));
        server.route("/adrive/v2/biz/albums/file/complete", this::albumComplete);
        server.route("/adrive/v1/sharedAlbum/createFile", call -> {
            AlbumRecords.SharedAlbum album = SharedAlbumCalls.album(call.account, call.required("boundId"));
            JSONObject created = create(call, SharedAlbumCalls.sharedDrive(call.account), album.folderId);
            uploads.get(created.getString("upload_id")).sharedAlbum = album;
            return created;
        });
        server.route("/adrive/v1/sharedAlbum/getUploadUrl", this::uploadUrls);
        server.route("/adrive/v1/sharedAlbum/completeFile", this::complete);
        // The drive's own uploads (TransferCalls) are completed as before; the album's here.
        AccountServer.Handler driveComplete = server.handler("/v2/file/complete");
        server.route("/v2/file/complete", call -> uploads.containsKey(call.required("upload_id"))
                ? complete(call) : driveComplete.handle(call));
        server.openRoute(PART_PATH, this::part);
    }

    private JSONObject check(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        List<String> found = new ArrayList<>();
        JSONArray hashes = call.body().getJSONArray("file_content_hash_list");
        for (FileNode node : AlbumCalls.photos(drive)) {
            String hash = node.extra.getString("content_hash");
            if (hash != null && hashes != null) {
                for (Object asked : hashes) {
                    if (hash.equalsIgnoreCase(String.valueOf(asked)) && !found.contains(String.valueOf(asked))) {
                        found.add(String.valueOf(asked));
                    }
                }
            }
        }
        JSONObject body = new JSONObject();
        body.put("drive_id", drive.id);
        body.put("file_content_hash_exist_list", found);
        return body;
    }

    private JSONObject create(Call call, Drive drive, String parentId) {
        JSONObject request = call.body();
        FileNode node = drive.create(parentId == null || parentId.isEmpty() ? Drive.ROOT : parentId,
                call.required("name"), FileNode.FILE, request.getString("check_name_mode"));
        node.size = request.getLongValue("size");
        node.contentType = request.getString("content_type");
        node.userMeta = request.getString("user_meta");
        for (String key : new String[] {"image_media_metadata", "video_media_metadata", "device_name"}) {
            if (request.get(key) != null) {
                node.extra.put(key, request.get(key));
            }
            // The app sends the time taken in milliseconds and reads it back as an ISO time.
            Object time = request.get(key) instanceof JSONObject ? ((JSONObject) request.get(key)).get("time") : null;
            if (time instanceof Number) {
                ((JSONObject) node.extra.get(key)).put("time", FileNode.time(((Number) time).longValue()));
            }
        }
        String uploadId = UUID.randomUUID().toString();
        JSONArray partList = request.getJSONArray("part_info_list");
        int parts = partList == null || partList.isEmpty() ? 1 : partList.size();
        uploads.put(uploadId, new Upload(drive, node.fileId, parts));
        node.extra.put("upload_id", uploadId);
        JSONObject body = new JSONObject();
        body.put("drive_id", drive.id);
        body.put("file_id", node.fileId);
        body.put("file_name", node.name);
        body.put("parent_file_id", node.parentFileId);
        body.put("type", FileNode.FILE);
        body.put("upload_id", uploadId);
        body.put("rapid_upload", false);
        body.put("part_info_list", partUrls(uploadId, parts));
        return body;
    }

    private JSONArray partUrls(String uploadId, int parts) {
        JSONArray list = new JSONArray();
        for (int n = 1; n <= parts; n++) {
            JSONObject part = new JSONObject();
            part.put("part_number", n);
            part.put("upload_url", server.getBaseUrl() + PART_PATH.substring(1) + "?upload_id=" + uploadId + "&part=" + n);
            list.add(part);
        }
        return list;
    }

    private Upload upload(Call call) {
        Upload upload = uploads.get(call.required("upload_id"));
        if (upload == null || !upload.fileId.equals(call.body().getString("file_id"))) {
            throw new ApiError(404, "NotFound.UploadId", "The upload is not found.");
        }
        return upload;
    }

    private JSONObject uploadUrls(Call call) {
        String uploadId = call.required("upload_id");
        Upload upload = upload(call);
        JSONObject body = new JSONObject();
        body.put("drive_id", upload.drive.id);
        body.put("file_id", upload.fileId);
        body.put("upload_id", uploadId);
        body.put("part_info_list", partUrls(uploadId, upload.parts));
        return body;
    }

    private File partFile(String uploadId, int part) {
        return new File(server.blobs, "upload-" + uploadId + "-" + part);
    }

    private Object part(Call call) throws IOException {
        Upload upload = uploads.get(call.query.get("upload_id"));
        if (upload == null || !"PUT".equals(call.method)) {
            return Reply.json(404, AccountServer.error("NoSuchUpload", "The upload is not found."));
        }
        Files.write(partFile(call.query.get("upload_id"), Integer.parseInt(call.query.get("part"))).toPath(), call.bytes);
        return Reply.empty(200);
    }

    /** Joins the parts into the file's bytes: the file is there from now on. */
    private JSONObject complete(Call call) throws IOException {
        String uploadId = call.required("upload_id");
        Upload upload = upload(call);
        FileNode node = upload.drive.get(upload.fileId);
        try (OutputStream out = new FileOutputStream(node.blob())) {
            for (int n = 1; n <= upload.parts; n++) {
                File part = partFile(uploadId, n);
                if (!part.exists()) {
                    throw new ApiError(400, "InvalidParameter.PartNumber", "Part " + n + " was not uploaded.");
                }
                Files.copy(part.toPath(), out);
            }
        }
        for (int n = 1; n <= upload.parts; n++) {
            partFile(uploadId, n).delete();
        }
        uploads.remove(uploadId);
        node.extra.remove("upload_id");
        node.size = node.blob().length();
        node.touch();
        // The app then adds the file to its post itself (addFilesToActivity).
        if (upload.sharedAlbum != null) {
            upload.sharedAlbum.updatedAt = System.currentTimeMillis();
        }
        return node.toModel();
    }

    /** The backed-up photo's content hash, which check then finds. */
    private JSONObject albumComplete(Call call) {
        FileNode node = call.account.drive(call.required("drive_id")).get(call.required("file_id"));
        node.extra.put("content_hash", call.required("content_hash").toUpperCase());
        node.extra.put("content_hash_name", "sha1");
        return new JSONObject();
    }
}
