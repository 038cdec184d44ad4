// Part of the drive server's stand-in (see AccountServer): the recent lists by kind that the recent
// and consume pages show: videos, books and audios of the user's file drives (the asked drive list,
// or the default, backup and resource drives), the latest changed first; and the whole audio list,
// paged by a marker that is the next item's index.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class RecentCalls {
    /** How many files a recent list holds. */
    static final int RECENT_COUNT = 100;
    static final List<String> BOOK_EXTENSIONS = Arrays.asList("epub", "mobi", "azw", "azw3", "txt", "umd", "fb2");

    RecentCalls(AccountServer server) {
        server.route("/adrive/v2/video/recentList", call -> recent(call, "video"));
        server.route("/adrive/v2/book/recentList", call -> recent(call, "book"));
        server.route("/adrive/v2/audio/recentList", call -> recent(call, "audio"));
        server.route("/adrive/v2/audio/list", this::audioList);
    }

    /** The untrashed files of that kind (image, video, audio, doc, ... or book), latest changed first. */
    static List<FileNode> filesOfKind(Call call, String kind) {
        JSONArray asked = call.body().getJSONArray("drive_id_list");
        List<Drive> drives = new ArrayList<>();
        if (asked != null && !asked.isEmpty()) {
            for (String driveId : asked.toJavaList(String.class)) {
                drives.add(call.account.drive(driveId));
            }
        } else {
            for (Drive drive : call.account.drives()) {
                if (Arrays.asList("default", "backup", "resource").contains(drive.kind)) {
                    drives.add(drive);
                }
            }
        }
        List<FileNode> files = new ArrayList<>();
        for (Drive drive : drives) {
            for (FileNode node : drive.all()) {
                boolean ofKind = "book".equals(kind) ? BOOK_EXTENSIONS.contains(node.extension()) : kind.equals(node.category());
                if (!node.isRoot() && !node.isFolder() && !node.trashed && ofKind) {
                    files.add(node);
                }
            }
        }
        files.sort(Comparator.comparingLong((FileNode node) -> node.updatedAt).reversed());
        return files;
    }

    private JSONObject recent(Call call, String kind) {
        List<FileNode> files = filesOfKind(call, kind);
        JSONArray items = new JSONArray();
        for (FileNode node : files.subList(0, Math.min(RECENT_COUNT, files.size()))) {
            items.add(node.toModel());
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("next_marker", "");
        answer.put("total_count", items.size());
        return answer;
    }

    private JSONObject audioList(Call call) {
        List<FileNode> files = filesOfKind(call, "audio");
        String marker = call.body().getString("marker");
        int from = marker == null || marker.isEmpty() ? 0 : Integer.parseInt(marker);
        Integer limit = call.body().getInteger("limit");
        int to = Math.min(files.size(), from + (limit == null || limit <= 0 ? 100 : limit));
        JSONArray items = new JSONArray();
        for (FileNode node : files.subList(Math.min(from, to), to)) {
            items.add(node.toModel());
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("next_marker", to < files.size() ? String.valueOf(to) : "");
        return answer;
    }
}
