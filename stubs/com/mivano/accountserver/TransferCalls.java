// Part of the drive server's stand-in (see AccountServer): the transfer calls. createWithFolders
// makes a folder, or a file with an upload id and a part upload URL for each part; the parts are
// PUT to those URLs on this same server, which carry their own authority (a token in the query) and
// expire; get_upload_url hands out fresh ones; complete joins the parts into the file's bytes.
// get_download_url, an office document's preview URL and an image's thumbnail (in its record) are
// URLs on this server whose GET serves the bytes, honouring Range.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TransferCalls {
    static final String PART_PATH = "/transfer/part";
    static final String BYTES_PATH = "/transfer/bytes";
    /** How long a part upload or download URL serves. */
    static final long URL_LIFETIME_MILLIS = 15 * 60 * 1000L;

    /** One user's uploads in progress, by upload id. */
    public static final class Uploads {
        final Map<String, Upload> byId = new ConcurrentHashMap<>();
        /** How many of the next part URLs are handed out already expired (as after a long pause). */
        public int expiredPartUrlsToHandOut;
    }

    static final class Upload {
        final String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        final FileNode file;
        /** Each part's bytes once PUT, by part number. */
        final Map<Integer, File> parts = new TreeMap<>();

        Upload(FileNode file) {
            this.file = file;
        }
    }

    /** What a URL's token lets its holder do, until when. */
    private static final class Grant {
        final Account account;
        final Upload upload;
        final int partNumber;
        final FileNode file;
        final long expiresAt;

        Grant(Account account, Upload upload, int partNumber, FileNode file, long expiresAt) {
            this.account = account;
            this.upload = upload;
            this.partNumber = partNumber;
            this.file = file;
            this.expiresAt = expiresAt;
        }
    }

    private final AccountServer server;
    /** Every server's URL tokens (random, so servers never share one). */
    private static final Map<String, Grant> grants = new ConcurrentHashMap<>();

    TransferCalls(AccountServer server) {
        this.server = server;
        server.route("/adrive/v2/file/createWithFolders", this::create);
        server.route("/v2/file/get_upload_url", this::uploadUrl);
        server.route("/v2/file/complete", this::complete);
        server.route("/v2/file/get_download_url", this::downloadUrl);
        server.route("/adrive/v2/file/reportDownloadTask", call -> new JSONObject());
        server.route("/v2/file/get_office_preview_url", this::officePreviewUrl);
        server.openRoute(PART_PATH, this::putPart);
        server.openRoute(BYTES_PATH, this::bytes);
        server.route("/v2/file/download", this::download);
    }

    private static Uploads uploads(Account account) {
        return account.area(Uploads.class, Uploads::new);
    }

    /**
     * A folder, or a file waiting for its parts. A name with slashes makes the folders it names
     * (each kept when one of that name is there already).
     */
    private Object create(Call call) {
        JSONObject body = call.body();
        Drive drive = call.account.drive(call.required("drive_id"));
        String type = FileNode.FOLDER.equals(body.getString("type")) ? FileNode.FOLDER : FileNode.FILE;
        String parentId = body.getString("parent_file_id") == null ? Drive.ROOT : body.getString("parent_file_id");
        String[] names = call.required("name").split("/");
        if (type.equals(FileNode.FILE) && call.account.usedBytes() + body.getLongValue("size") > FileCalls.CAPACITY) {
            throw new ApiError(400, "QuotaExhausted.Drive", "The drive's space is used up.");
        }
        for (int i = 0; i < names.length - 1; i++) {
            if (!names[i].isEmpty()) {
                parentId = drive.create(parentId, names[i], FileNode.FOLDER, "ignore").fileId;
            }
        }
        String checkNameMode = body.getString("check_name_mode");
        FileNode node = drive.create(parentId, names[names.length - 1], type, checkNameMode);
        node.hidden = body.getBooleanValue("hidden");
        node.description = body.getString("description");
        node.userMeta = body.getString("user_meta");
        JSONObject answer = answer(node);
        if (node.isFolder()) {
            return answer;
        }
        node.size = body.getLongValue("size");
        String contentType = body.getString("content_type");
        node.contentType = contentType == null || contentType.isEmpty() ? null : contentType;
        node.extra.put("status", "uploading");
        Upload upload = new Upload(node);
        uploads(call.account).byId.put(upload.id, upload);
        answer.put("upload_id", upload.id);
        answer.put("rapid_upload", false);
        answer.put("part_info_list", partUrls(call, upload, body.getJSONArray("part_info_list")));
        return answer;
    }

    /** Fresh part URLs for an upload in progress. */
    private Object uploadUrl(Call call) {
        Upload upload = upload(call);
        JSONObject answer = answer(upload.file);
        answer.put("upload_id", upload.id);
        answer.put("part_info_list", partUrls(call, upload, call.body().getJSONArray("part_info_list")));
        return answer;
    }

    /** Joins the parts, in their order, into the file's bytes: the finished file's record. */
    private Object complete(Call call) throws IOException {
        Upload upload = upload(call);
        FileNode node = upload.file;
        long size = 0;
        try (OutputStream out = new FileOutputStream(node.blob())) {
            for (File part : upload.parts.values()) {
                size += Files.copy(part.toPath(), out);
                part.delete();
            }
        }
        uploads(call.account).byId.remove(upload.id);
        node.size = size;
        node.extra.remove("status");
        node.touch();
        return node.toModel();
    }

    /** The untrashed file that drive_id and file_id name: 404 for a folder or a trashed file. */
    private static FileNode readable(Call call) {
        FileNode node = call.account.drive(call.required("drive_id")).get(call.required("file_id"));
        if (node.isFolder() || node.trashed) {
            throw ApiError.notFound("File", node.fileId);
        }
        return node;
    }

    private Object downloadUrl(Call call) {
        FileNode node = readable(call);
        long expiresAt = System.currentTimeMillis() + URL_LIFETIME_MILLIS;
        JSONObject answer = new JSONObject();
        answer.put("url", bytesUrl(call.account, node, expiresAt));
        answer.put("expiration", FileNode.time(expiresAt));
        answer.put("method", "GET");
        answer.put("size", node.size);
        return answer;
    }

    /** A document's preview: a URL on this server that serves its bytes, with the token in it. */
    private Object officePreviewUrl(Call call) {
        String url = bytesUrl(call.account, readable(call), System.currentTimeMillis() + URL_LIFETIME_MILLIS);
        JSONObject answer = new JSONObject();
        answer.put("preview_url", url);
        answer.put("access_token", url.substring(url.indexOf("token=") + "token=".length()));
        return answer;
    }

    /** A URL on this server that serves the file's bytes to whoever holds it, until expiresAt. */
    static String bytesUrl(Account account, FileNode node, long expiresAt) {
        return node.drive.server.getBaseUrl() + BYTES_PATH.substring(1) + "?token=" + grant(new Grant(account, null, 0, node, expiresAt));
    }

    /** An image's thumbnail, which the file record carries: its bytes on this server; null for others. */
    static String thumbnailUrl(FileNode node) {
        return "image".equals(node.category()) && node.blob().exists()
                ? bytesUrl(null, node, System.currentTimeMillis() + URL_LIFETIME_MILLIS) : null;
    }

    private static String grant(Grant grant) {
        String token = UUID.randomUUID().toString();
        grants.put(token, grant);
        return token;
    }

    /** The grant that the URL's token names, still in force: 403 when it has expired or is unknown. */
    private Grant granted(Call call) {
        String token = call.query.get("token");
        Grant grant = token == null ? null : grants.get(token);
        if (grant == null || grant.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(403, "AccessDenied", "Request has expired.");
        }
        return grant;
    }

    private Object putPart(Call call) throws IOException {
        if (!"PUT".equals(call.method)) {
            throw new ApiError(405, "MethodNotAllowed", "Parts are PUT.");
        }
        Grant grant = granted(call);
        synchronized (grant.account) {
            if (grant.upload == null || !uploads(grant.account).byId.containsKey(grant.upload.id)) {
                throw new ApiError(404, "NoSuchUpload", "The upload has ended.");
            }
            File part = new File(server.blobs, "part-" + grant.upload.id + "-" + grant.partNumber);
            Files.write(part.toPath(), call.bytes);
            grant.upload.parts.put(grant.partNumber, part);
        }
        return Reply.empty(200);
    }

    private Object bytes(Call call) throws IOException {
        return serve(call, granted(call).file);
    }

    /** The signed-in user's file of drive_id and file_id (in the query): its bytes (thumbnails too). */
    private Object download(Call call) throws IOException {
        return serve(call, call.account.drive(call.query.get("drive_id")).get(call.query.get("file_id")));
    }

    /** The file's bytes; with Range: bytes=a-b (b may be left out) just those, as 206. */
    private static Object serve(Call call, FileNode file) throws IOException {
        if (file == null || !file.blob().exists()) {
            throw ApiError.notFound("File", file == null ? "" : file.fileId);
        }
        File blob = file.blob();
        long length = blob.length();
        String range = call.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return Reply.bytes(200, Files.readAllBytes(blob.toPath()), file.mimeType())
                    .header("Accept-Ranges", "bytes");
        }
        String[] ends = range.substring("bytes=".length()).split("-", -1);
        long start = ends[0].isEmpty() ? Math.max(0, length - Long.parseLong(ends[1])) : Long.parseLong(ends[0]);
        long end = ends[0].isEmpty() || ends[1].isEmpty() ? length - 1 : Math.min(Long.parseLong(ends[1]), length - 1);
        if (start >= length || start > end) {
            return Reply.empty(416).header("Content-Range", "bytes */" + length);
        }
        byte[] bytes = new byte[(int) (end - start + 1)];
        try (RandomAccessFile in = new RandomAccessFile(blob, "r")) {
            in.seek(start);
            in.readFully(bytes);
        }
        return Reply.bytes(206, bytes, file.mimeType())
                .header("Content-Range", "bytes " + start + "-" + end + "/" + length);
    }

    private Upload upload(Call call) {
        Upload upload = uploads(call.account).byId.get(call.required("upload_id"));
        if (upload == null || !upload.file.fileId.equals(call.required("file_id"))) {
            throw ApiError.notFound("UploadId", call.body().getString("upload_id"));
        }
        return upload;
    }

    /** An upload URL for each part asked for (part 1 when none is named). */
    private JSONArray partUrls(Call call, Upload upload, JSONArray asked) {
        Uploads uploads = uploads(call.account);
        JSONArray parts = new JSONArray();
        int count = asked == null || asked.isEmpty() ? 1 : asked.size();
        for (int i = 0; i < count; i++) {
            int number = asked == null || asked.isEmpty() ? 1 : asked.getJSONObject(i).getIntValue("part_number");
            long expiresAt = System.currentTimeMillis() + URL_LIFETIME_MILLIS;
            if (uploads.expiredPartUrlsToHandOut > 0) {
                uploads.expiredPartUrlsToHandOut--;
                expiresAt = 0;
            }
            JSONObject part = new JSONObject();
            part.put("part_number", number);
            part.put("upload_url", server.getBaseUrl() + PART_PATH.substring(1) + "?token="
                    + grant(new Grant(call.account, upload, number, null, expiresAt)));
            parts.add(part);
        }
        return parts;
    }

    /** The create step's answer (FileInfoResponse): ids, and the name under file_name. */
    private static JSONObject answer(FileNode node) {
        JSONObject answer = new JSONObject();
        answer.put("drive_id", node.drive.id);
        answer.put("domain_id", "stand-in");
        answer.put("file_id", node.fileId);
        answer.put("file_name", node.name);
        answer.put("parent_file_id", node.parentFileId);
        answer.put("type", node.type);
        return answer;
    }
}
