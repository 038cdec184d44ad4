// Part of the drive server's stand-in (see AccountServer): notes (anote/*): the user's note drive
// (made on first use), the notes (title, content and its text, pinned or not, in the note recycle
// bin or not), listing, recent, search, creating, reading, and the batch operations the app sends
// (0 unpin, 1 pin, 2 to the recycle bin, 3 restore, 4 delete for good).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class NoteCalls {
    private static final AtomicLong LAST_NOTE_ID = new AtomicLong();

    /** The user's notes by doc id; status 0 is in use, -1 in the note recycle bin. */
    static final class Records {
        final Map<String, JSONObject> notes = new LinkedHashMap<>();
    }

    NoteCalls(AccountServer server) {
        server.route("/anote/v1/drive/info", call -> {
            JSONObject info = new JSONObject();
            info.put("drive_id", noteDrive(call.account).id);
            info.put("user_id", call.account.userId);
            return info;
        });
        server.route("/anote/v1/note/list", call -> list(call, false));
        server.route("/anote/v1/note/recent", call -> list(call, true));
        server.route("/anote/v2/note/search", this::search);
        server.route("/anote/v1/note/create", this::create);
        server.route("/anote/v1/note/getNote", call -> {
            JSONObject body = call.body();
            for (JSONObject note : records(call).notes.values()) {
                if (note.getString("doc_id").equals(body.getString("doc_id"))
                        || body.getString("resource_id") != null && body.getString("resource_id").equals(note.getString("resource_id"))) {
                    return note;
                }
            }
            throw new ApiError(404, "NotFound", "The note cannot be found.");
        });
        server.route("/anote/v1/note/batchUpdate", call -> {
            int operation = call.body().getIntValue("operation");
            JSONArray ids = call.body().getJSONArray("doc_ids");
            JSONArray notDone = new JSONArray();
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject note = records(call).notes.get(ids.getString(i));
                if (note == null) {
                    notDone.add(ids.getString(i));
                    continue;
                }
                switch (operation) {
                    case 0: case 1: note.put("top", operation); break;
                    case 2: note.put("status", -1); break;
                    case 3: note.put("status", 0); break;
                    case 4: records(call).notes.remove(note.getString("doc_id")); break;
                    default: throw new ApiError(400, "InvalidParameter.Operation", "Unknown operation " + operation);
                }
                note.put("updated_at", System.currentTimeMillis());
            }
            JSONObject answer = new JSONObject();
            answer.put("result", notDone);
            return answer;
        });
    }

    private static Records records(Call call) {
        return call.account.area(Records.class, Records::new);
    }

    private static Drive noteDrive(Account account) {
        Drive drive = account.driveOfKind("note");
        return drive != null ? drive : account.newDrive("note");
    }

    private Object create(Call call) {
        JSONObject body = call.body();
        long now = System.currentTimeMillis();
        JSONObject note = new JSONObject(true);
        note.put("doc_id", "n" + LAST_NOTE_ID.incrementAndGet());
        note.put("drive_id", body.getString("drive_id") != null ? body.getString("drive_id") : noteDrive(call.account).id);
        note.put("user_id", call.account.userId);
        note.put("title", body.getString("title") == null ? "" : body.getString("title"));
        Object value = body.get("value");
        String text = value instanceof JSONArray ? text((JSONArray) value) : value == null ? "" : String.valueOf(value);
        note.put("text", text);
        note.put("summary", body.getString("summary") != null ? body.getString("summary") : text.length() > 100 ? text.substring(0, 100) : text);
        if (body.getString("resource_id") != null) {
            note.put("resource_id", body.getString("resource_id"));
        }
        note.put("status", 0);
        note.put("top", 0);
        note.put("version", 1);
        note.put("type", "note");
        note.put("created_at", now);
        note.put("updated_at", now);
        records(call).notes.put(note.getString("doc_id"), note);
        return note;
    }

    /** The text of a note's content: nodes are [tag, attributes, child...], a child a node or a text. */
    private static String text(JSONArray node) {
        StringBuilder text = new StringBuilder();
        for (int i = 2; i < node.size(); i++) {
            Object child = node.get(i);
            text.append(child instanceof JSONArray ? text((JSONArray) child) : String.valueOf(child));
        }
        return text.toString();
    }

    /** The notes of the status asked (0 in use, -1 in the recycle bin): pinned first, the last changed first. */
    private Object list(Call call, boolean recent) {
        JSONObject body = call.body();
        int status = body.getIntValue("status");
        List<JSONObject> notes = new ArrayList<>();
        for (JSONObject note : records(call).notes.values()) {
            if (note.getIntValue("status") == status) {
                notes.add(note);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(note -> note.getLongValue("updated_at"));
        if (!"asc".equalsIgnoreCase(body.getString("order_direction"))) {
            byTime = byTime.reversed();
        }
        notes.sort(recent ? byTime : Comparator.comparingInt((JSONObject note) -> -note.getIntValue("top")).thenComparing(byTime));
        JSONObject page = VideoCalls.page(notes, body);
        JSONObject answer = new JSONObject();
        answer.put("result", page.get("items"));
        answer.put("marker", page.get("next_marker"));
        answer.put("total_count", notes.size());
        return answer;
    }

    /** The notes in use whose title (type TITLE), text (type TEXT) or either holds the input (any case). */
    private Object search(Call call) {
        String input = String.valueOf(call.body().getString("input")).toLowerCase(Locale.ROOT);
        String type = call.body().getString("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject note : records(call).notes.values()) {
            boolean inTitle = !"TEXT".equals(type) && note.getString("title").toLowerCase(Locale.ROOT).contains(input);
            boolean inText = !"TITLE".equals(type) && note.getString("text").toLowerCase(Locale.ROOT).contains(input);
            if (note.getIntValue("status") == 0 && (inTitle || inText)) {
                found.add(note);
            }
        }
        return VideoCalls.page(found, call.body());
    }
}
