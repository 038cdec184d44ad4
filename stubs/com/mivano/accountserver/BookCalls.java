// Part of the drive server's stand-in (see AccountServer): the e-book shelf and reader
// (adrive/v2/book/*: the user's books, which are the e-book files on the drives, those taken off
// the shelf left out; the recent ones; taking off and putting back; the reading progress) and the
// underlines and bookmarks of a book (adrive/v1/book/underline/*), each change giving the book's
// marks a new version.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BookCalls {
    static final Set<String> BOOK_EXTENSIONS = Set.of("epub", "txt", "pdf", "mobi", "azw", "azw3");

    /** Each book's underlines (a bookmark is one with a comment) by id, and its marks' version. */
    public static final class Records {
        public final Map<String, Map<String, JSONObject>> underlines = new HashMap<>();
        final Map<String, Integer> versions = new HashMap<>();
    }

    BookCalls(AccountServer server) {
        server.route("/adrive/v2/book/list", this::list);
        server.route("/adrive/v2/book/recentList", this::recent);
        server.route("/adrive/v2/book/listRecentDriveFiles", this::recent);
        server.route("/adrive/v2/book/update", call -> {
            boolean off = call.body().getIntValue("operation") == 2;
            JSONArray files = call.body().getJSONArray("files");
            for (int i = 0; files != null && i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                book(call.account, file).extra.put("book_hidden", off);
            }
            return new JSONObject();
        });
        server.route("/adrive/v2/book/updateProgress", call -> {
            FileNode book = book(call.account, call.body());
            book.extra.put("book_progress", call.required("book_progress"));
            book.extra.put("book_progress_percentage", call.body().getIntValue("book_progress_percentage"));
            book.extra.put("last_played_at", FileNode.time(System.currentTimeMillis()));
            return new JSONObject();
        });
        server.route("/adrive/v1/book/underline/create", call -> save(call, UUID.randomUUID().toString()));
        server.route("/adrive/v1/book/underline/update", call -> save(call, call.required("underline_id")));
        server.route("/adrive/v1/book/underline/delete", call -> {
            String key = key(call.account, call.body());
            if (marks(call, key).remove(call.required("underline_id")) == null) {
                throw new ApiError(404, "NotFound.Underline", "The underline cannot be found.");
            }
            return version(call, key, true);
        });
        server.route("/adrive/v1/book/underline/list", call -> {
            JSONObject body = call.body();
            String key = key(call.account, body);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject mark : marks(call, key).values()) {
                int chapter = mark.getIntValue("chapter_number");
                if ((body.getInteger("chapter_number_start") == null || chapter >= body.getIntValue("chapter_number_start"))
                        && (body.getInteger("chapter_number_end") == null || chapter <= body.getIntValue("chapter_number_end"))) {
                    items.add(mark);
                }
            }
            JSONObject answer = version(call, key, false);
            answer.put("items", items);
            return answer;
        });
    }

    private Object list(Call call) {
        JSONObject body = call.body();
        String progressType = body.getString("book_progress_type");
        List<JSONObject> items = new ArrayList<>();
        for (FileNode book : VideoCalls.sorted(books(call.account, body), body.getString("order_by"))) {
            if (book.extra.getBooleanValue("book_hidden") && !body.getBooleanValue("show_hidden")) {
                continue;
            }
            int percent = book.extra.getIntValue("book_progress_percentage");
            boolean read = book.extra.getString("book_progress") != null;
            if ("NOT_READ".equals(progressType) && read || "READING".equals(progressType) && (!read || percent >= 100)
                    || "FINISHED".equals(progressType) && percent < 100) {
                continue;
            }
            items.add(book.toModel());
        }
        return VideoCalls.page(items, body);
    }

    /** The books read lately, the last read first. */
    private Object recent(Call call) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : VideoCalls.recent(call.account, "doc", call.body())) {
            if (BOOK_EXTENSIONS.contains(item.getString("file_extension"))) {
                items.add(item);
            }
        }
        JSONObject answer = VideoCalls.items(items);
        answer.put("next_marker", "");
        return answer;
    }

    private static List<FileNode> books(Account account, JSONObject body) {
        List<FileNode> books = new ArrayList<>();
        for (FileNode node : VideoCalls.files(account, body, "doc")) {
            if (BOOK_EXTENSIONS.contains(node.extension())) {
                books.add(node);
            }
        }
        return books;
    }

    private static FileNode book(Account account, JSONObject body) {
        String driveId = body.getString("drive_id");
        return account.drive(driveId == null ? account.defaultDriveId : driveId).get(body.getString("file_id"));
    }

    private static String key(Account account, JSONObject body) {
        FileNode book = book(account, body);
        return book.drive.id + "/" + book.fileId;
    }

    private static Map<String, JSONObject> marks(Call call, String key) {
        return call.account.area(Records.class, Records::new).underlines.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** The book's marks' version (raised by one when changed), as {version}. */
    private static JSONObject version(Call call, String key, boolean changed) {
        Map<String, Integer> versions = call.account.area(Records.class, Records::new).versions;
        if (changed) {
            versions.merge(key, 1, Integer::sum);
        }
        JSONObject answer = new JSONObject();
        answer.put("version", versions.getOrDefault(key, 0));
        return answer;
    }

    private static JSONObject save(Call call, String id) {
        String key = key(call.account, call.body());
        JSONObject mark = new JSONObject(true);
        mark.putAll(call.body());
        mark.put("underline_id", id);
        if (mark.getString("path") == null) {
            mark.put("path", key + "/" + id);
        }
        JSONObject answer = version(call, key, true);
        mark.put("version", answer.getIntValue("version"));
        marks(call, key).put(id, mark);
        answer.put("underline_id", id);
        answer.put("path", mark.getString("path"));
        return answer;
    }
}
