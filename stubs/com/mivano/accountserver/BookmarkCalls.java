// Part of the drive server's stand-in (see AccountServer): the web-page bookmarks of the app's web
// view (list, add, delete, get), kept per user.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class BookmarkCalls {

    /** One user's bookmarks, newest first. */
    static final class Bookmarks {
        final List<JSONObject> items = new ArrayList<>();
        int lastId;
    }

    BookmarkCalls(AccountServer server) {
        server.route("/adrive/v1/bookmark/list", this::list);
        server.route("/adrive/v1/bookmark/add", this::add);
        server.route("/adrive/v1/bookmark/delete", this::delete);
        server.route("/adrive/v1/bookmark/get", this::get);
    }

    private static Bookmarks of(Call call) {
        return call.account.area(Bookmarks.class, Bookmarks::new);
    }

    private JSONObject list(Call call) {
        List<JSONObject> items = of(call).items;
        int from = call.body().getIntValue("marker");
        int limit = call.body().getIntValue("limit") > 0 ? call.body().getIntValue("limit") : 100;
        int to = Math.min(items.size(), from + limit);
        JSONObject answer = new JSONObject();
        answer.put("items", new JSONArray(new ArrayList<>(items.subList(Math.min(from, to), to))));
        answer.put("next_marker", to < items.size() ? String.valueOf(to) : "");
        return answer;
    }

    private JSONObject add(Call call) {
        String url = call.required("url");
        Bookmarks bookmarks = of(call);
        JSONObject found = find(bookmarks, url);
        if (found != null) {
            return found;
        }
        JSONObject item = new JSONObject();
        item.put("id", ++bookmarks.lastId);
        item.put("url", url);
        item.put("title", call.body().getString("title"));
        item.put("gmt_created", Instant.now().toString());
        bookmarks.items.add(0, item);
        return item;
    }

    private JSONObject delete(Call call) {
        int id = Integer.parseInt(call.required("id"));
        if (!of(call).items.removeIf(item -> item.getIntValue("id") == id)) {
            throw ApiError.notFound("Bookmark", String.valueOf(id));
        }
        return new JSONObject();
    }

    private JSONObject get(Call call) {
        String url = call.required("url");
        JSONObject found = find(of(call), url);
        if (found == null) {
            throw ApiError.notFound("Bookmark", url);
        }
        return found;
    }

    private static JSONObject find(Bookmarks bookmarks, String url) {
        return bookmarks.items.stream().filter(item -> url.equals(item.getString("url"))).findFirst().orElse(null);
    }
}
