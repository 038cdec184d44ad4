// Part of the drive server's stand-in (see AccountServer): the video room (adrive/v2/video/*: the
// user's videos, the recent ones, compilations, hiding) and the play info that the player asks
// before playing, whose URL is this server's own media/open route serving the file's bytes.
// A compilation is a folder (other than the top one) holding two videos or more, named after it.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the video calls from the files of an account's drives, with no store of its own beyond
 * hidden compilation names per account. The listing calls gather untrashed video files, treat any
 * non-root folder holding two or more videos as a compilation, keep or drop entries by
 * hidden_type, sort by order_by and return one page, where marker is a numeric offset. The update
 * and batch calls write hidden state, duration and play cursor into a file's extra map, and a
 * cursor also stamps last_played_at, which the recent list sorts on. Play info hands out a random
 * token kept in a static map, and media/open returns the whole file for that token, with no Range
 * handling.
 */
final class VideoCalls {
    /** The names of the user's hidden compilations. */
    static final class Records {
        final Set<String> hiddenCompilations = new HashSet<>();
    }

    private final AccountServer server;
    /** The play URLs handed out: token to the file. */
    private static final Map<String, FileNode> PLAYABLE = new ConcurrentHashMap<>();

    VideoCalls(AccountServer server) {
        this.server = server;
        server.route("/adrive/v2/video/list", this::list);
        server.route("/adrive/v2/video/recentList", call -> items(recent(call.account, "video", call.body())));
        server.route("/adrive/v2/video/compilation/list", this::compilationList);
        server.route("/adrive/v2/video/compilation/listByFileInfo", this::compilationByFile);
        server.route("/adrive/v2/video/compilationUpdate", this::compilationUpdate);
        server.route("/adrive/v2/video/update", call -> update(call.account, call.body()).toModel());
        server.route("/adrive/v2/video/batch", this::batch);
        server.route("/v2/file/get_video_preview_play_info", this::playInfo);
        server.openRoute("/media/open", this::open);
    }

    private Object list(Call call) {
        JSONObject body = call.body();
        List<JSONObject> items = new ArrayList<>();
        Set<String> compilations = new HashSet<>();
        Records records = call.account.area(Records.class, Records::new);
        for (FileNode video : sorted(files(call.account, body, "video"), body.getString("order_by"))) {
            FileNode folder = compilationOf(video);
            if (folder != null && body.getBooleanValue("use_compilation")) {
                if (compilations.add(folder.drive.id + "/" + folder.fileId)) {
                    JSONObject compilation = compilation(folder, records);
                    if (keeps(body, compilation.getBooleanValue("video_hidden"))) {
                        items.add(compilation);
                    }
                }
            } else if (keeps(body, video.extra.getBooleanValue("video_hidden"))) {
                items.add(video(video));
            }
        }
        return page(items, body);
    }

    private Object compilationList(Call call) {
        JSONObject body = call.body();
        String id = body.getString("compilation_id");
        List<JSONObject> items = new ArrayList<>();
        for (FileNode video : sorted(files(call.account, body, "video"), body.getString("order_by"))) {
            FileNode folder = compilationOf(video);
            if (folder != null && (folder.fileId.equals(id) || folder.name.equals(body.getString("name")))
                    && keeps(body, video.extra.getBooleanValue("video_hidden"))) {
                items.add(video(video));
            }
        }
        return page(items, body);
    }

    /** The videos of the compilation that the file is in (just the file when it is in none). */
    private Object compilationByFile(Call call) {
        JSONObject body = call.body();
        FileNode file = call.account.drive(call.required("drive_id")).get(call.required("file_id"));
        FileNode folder = compilationOf(file);
        List<JSONObject> items = new ArrayList<>();
        for (FileNode video : folder == null ? List.of(file) : sorted(videosIn(folder), body.getString("order_by"))) {
            items.add(video(video));
        }
        return page(items, body);
    }

    /** Hides or shows a compilation, by its name. */
    private Object compilationUpdate(Call call) {
        String name = call.required("name");
        Records records = call.account.area(Records.class, Records::new);
        if (call.body().getBooleanValue("hidden")) {
            records.hiddenCompilations.add(name);
        } else {
            records.hiddenCompilations.remove(name);
        }
        return new JSONObject();
    }

    /** Sets a video's hidden state, play cursor or duration. */
    static FileNode update(Account account, JSONObject body) {
        FileNode video = account.drive(body.getString("drive_id")).get(body.getString("file_id"));
        if (body.containsKey("hidden") && body.get("hidden") != null) {
            video.extra.put("video_hidden", body.getBooleanValue("hidden"));
        }
        if (body.getString("duration") != null) {
            video.extra.put("duration", body.getString("duration"));
        }
        if (body.getString("play_cursor") != null) {
            video.extra.put("play_cursor", body.getString("play_cursor"));
            video.extra.put("last_played_at", FileNode.time(System.currentTimeMillis()));
        }
        return video;
    }

    /** Each sub-request (url /video/update) done as the update call, answered by its id. */
    private Object batch(Call call) {
        JSONArray responses = new JSONArray();
        for (Object each : call.body().getJSONArray("requests")) {
            JSONObject request = (JSONObject) each;
            JSONObject response = new JSONObject();
            response.put("id", request.getString("id"));
            try {
                if (!"/video/update".equals(request.getString("url"))) {
                    throw new ApiError(400, "InvalidParameter.Url", "not a video batch call: " + request.getString("url"));
                }
                response.put("body", update(call.account, request.getJSONObject("body")).toModel());
                response.put("status", 200);
            } catch (ApiError e) {
                response.put("body", e.toJson());
                response.put("status", e.status);
            }
            responses.add(response);
        }
        JSONObject answer = new JSONObject();
        answer.put("responses", responses);
        return answer;
    }

    private Object playInfo(Call call) {
        FileNode video = call.account.drive(call.required("drive_id")).get(call.required("file_id"));
        JSONObject template = new JSONObject();
        template.put("template_id", "FHD");
        template.put("status", "finished");
        template.put("url", playUrl(server, video));
        JSONArray templates = new JSONArray();
        templates.add(template);
        JSONObject info = new JSONObject();
        info.put("quick_video_list", templates);
        info.put("live_transcoding_task_list", templates);
        JSONObject answer = new JSONObject();
        answer.put("drive_id", video.drive.id);
        answer.put("file_id", video.fileId);
        answer.put("video_preview_play_info", info);
        return answer;
    }

    /** A URL on this server that serves the file's bytes to whoever holds it. */
    static String playUrl(AccountServer server, FileNode file) {
        String token = UUID.randomUUID().toString();
        PLAYABLE.put(token, file);
        return server.getBaseUrl() + "media/open?token=" + token;
    }

    private Object open(Call call) throws IOException {
        FileNode file = PLAYABLE.get(String.valueOf(call.query.get("token")));
        if (file == null || !file.blob().exists()) {
            throw new ApiError(404, "NotFound.File", "no such play URL");
        }
        return Reply.bytes(200, Files.readAllBytes(file.blob().toPath()), file.mimeType());
    }

    private static boolean keeps(JSONObject body, boolean hidden) {
        String type = body.getString("hidden_type");
        return "ONLY_HIDDEN".equals(type) ? hidden : !"NO_HIDDEN".equals(type) || !hidden;
    }

    private static JSONObject video(FileNode video) {
        JSONObject model = video.toModel();
        model.put("video_type", "COMMON");
        FileNode folder = compilationOf(video);
        if (folder != null) {
            model.put("compilation_id", folder.fileId);
        }
        return model;
    }

    private static JSONObject compilation(FileNode folder, Records records) {
        List<FileNode> videos = videosIn(folder);
        JSONObject model = new JSONObject(true);
        model.put("drive_id", folder.drive.id);
        model.put("type", "file");
        model.put("name", folder.name);
        model.put("video_type", "COMPILATION");
        model.put("compilation_id", folder.fileId);
        model.put("video_nums", String.valueOf(videos.size()));
        model.put("video_hidden", records.hiddenCompilations.contains(folder.name));
        model.put("created_at", FileNode.time(folder.createdAt));
        model.put("updated_at", FileNode.time(folder.updatedAt));
        return model;
    }

    /** The folder whose compilation the video is in, or null. */
    private static FileNode compilationOf(FileNode video) {
        FileNode folder = video.drive.find(video.parentFileId);
        return folder != null && !folder.isRoot() && videosIn(folder).size() >= 2 ? folder : null;
    }

    private static List<FileNode> videosIn(FileNode folder) {
        List<FileNode> videos = new ArrayList<>();
        for (FileNode child : folder.drive.children(folder.fileId)) {
            if ("video".equals(child.category())) {
                videos.add(child);
            }
        }
        return videos;
    }

    /** The untrashed files of that category on the drives drive_id_list (or drive_id) names, else on all. */
    static List<FileNode> files(Account account, JSONObject body, String category) {
        List<Drive> drives = new ArrayList<>();
        JSONArray ids = body.getJSONArray("drive_id_list");
        if (ids != null && !ids.isEmpty()) {
            for (Object id : ids) {
                drives.add(account.drive(String.valueOf(id)));
            }
        } else if (body.getString("drive_id") != null) {
            drives.add(account.drive(body.getString("drive_id")));
        } else {
            account.drives().forEach(drives::add);
        }
        List<FileNode> files = new ArrayList<>();
        for (Drive drive : drives) {
            for (FileNode node : drive.all()) {
                if (!node.isFolder() && !node.trashed && !inTrash(node) && category.equals(node.category())) {
                    files.add(node);
                }
            }
        }
        return files;
    }

    private static boolean inTrash(FileNode node) {
        for (FileNode above = node.drive.find(node.parentFileId); above != null && !above.isRoot();
                above = above.drive.find(above.parentFileId)) {
            if (above.trashed) {
                return true;
            }
        }
        return false;
    }

    /** The files of that category played lately, the last played first. */
    static List<JSONObject> recent(Account account, String category, JSONObject body) {
        List<FileNode> played = new ArrayList<>();
        for (FileNode node : files(account, body, category)) {
            if (node.extra.getString("last_played_at") != null) {
                played.add(node);
            }
        }
        played.sort(Comparator.comparing((FileNode node) -> node.extra.getString("last_played_at")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (FileNode node : played) {
            items.add(node.toModel());
        }
        return items;
    }

    /** Sorted by order_by ("name asc", "created_at desc", "updated_at", "size"); newest first by default. */
    static List<FileNode> sorted(List<FileNode> files, String orderBy) {
        String[] order = (orderBy == null || orderBy.isEmpty() ? "created_at desc" : orderBy).split(" ");
        Comparator<FileNode> by;
        switch (order[0]) {
            case "name": by = Comparator.comparing(node -> node.name); break;
            case "size": by = Comparator.comparingLong(node -> node.size); break;
            case "updated_at": by = Comparator.comparingLong(node -> node.updatedAt); break;
            default: by = Comparator.comparingLong(node -> node.createdAt); break;
        }
        files.sort(order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? by.reversed() : by);
        return files;
    }

    static JSONObject items(List<JSONObject> items) {
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        return answer;
    }

    /** One page from marker (an offset), limit items long (100 by default), with next_marker and total_count. */
    static JSONObject page(List<JSONObject> items, JSONObject body) {
        int from = body.getString("marker") == null || body.getString("marker").isEmpty() ? 0 : Integer.parseInt(body.getString("marker"));
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 100;
        int to = Math.min(items.size(), from + limit);
        JSONObject answer = items(new ArrayList<>(items.subList(Math.min(from, to), to)));
        answer.put("next_marker", to < items.size() ? String.valueOf(to) : "");
        answer.put("total_count", items.size());
        return answer;
    }
}
