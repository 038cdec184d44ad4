// Part of the drive server's stand-in (see AccountServer): the smart categories of a drive
// (adrive/v1/intelligent/*). "all" gives each category that holds files on the drive, with its
// name, its route (the call that lists it), its filters (all, then one per file extension when it
// holds several) and its newest files; each category's route lists its files, newest first, a page
// at a time, of the chosen filter's extension. A file's category comes from its kind (category and
// extension, as the app reads them) and its labels: books (the book room's extensions), office and
// study (the other documents), music and audio books (audio; labelled "audioBook"), movies, TV
// series and anime (video; labelled "tv" or "anime"). "Recently saved" holds every file.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

final class IntelligentCalls {
    /** The categories in the order they show: key and name. */
    private static final String[][] CATEGORIES = {
        {"recentSave", "Recently saved"}, {"movie", "Movies"}, {"tv", "TV series"}, {"anime", "Anime"},
        {"book", "Books"}, {"officeAndStudy", "Office and study"}, {"music", "Music"}, {"audioBook", "Audio books"}
    };
    /** How many of its newest files a category shows on the overview. */
    private static final int TOPS = 3;

    IntelligentCalls(AccountServer server) {
        server.route("/adrive/v1/intelligent/all", this::all);
        for (String[] category : CATEGORIES) {
            server.route("/adrive/v1/intelligent/" + category[0], call -> list(call, category[0]));
        }
    }

    private Object all(Call call) {
        JSONArray cards = new JSONArray();
        for (int i = 0; i < CATEGORIES.length; i++) {
            String key = CATEGORIES[i][0];
            List<FileNode> files = files(call, key);
            if (files.isEmpty()) {
                continue;
            }
            JSONObject card = new JSONObject(true);
            card.put("key", key);
            card.put("name", CATEGORIES[i][1]);
            card.put("label", CATEGORIES[i][1]);
            card.put("sort", i);
            // The recently saved card's route is the one the app opens its recent list for.
            card.put("route", "recentSave".equals(key) ? "intelligent/recentSave" : "adrive/v1/intelligent/" + key);
            card.put("filters", filters(files));
            JSONArray tops = new JSONArray();
            for (FileNode file : files.subList(0, Math.min(TOPS, files.size()))) {
                tops.add(file.toModel());
            }
            card.put("tops", tops);
            cards.add(card);
        }
        return FileCalls.jsonOf("my_cards", cards);
    }

    private Object list(Call call, String key) {
        List<FileNode> files = files(call, key);
        String filter = call.body().getString("filter");
        if (filter != null && !"default".equals(filter)) {
            files.removeIf(file -> !filter.equals(file.extension()));
        }
        return FileCalls.page(files, call.body());
    }

    /** "All", then one filter per extension when the files have more than one. */
    private static JSONArray filters(List<FileNode> files) {
        JSONArray filters = new JSONArray();
        filters.add(filter("default", "All"));
        TreeSet<String> extensions = new TreeSet<>();
        files.forEach(file -> extensions.add(file.extension()));
        if (extensions.size() > 1) {
            extensions.forEach(extension -> filters.add(filter(extension, extension.toUpperCase(Locale.ROOT))));
        }
        return filters;
    }

    private static JSONObject filter(String key, String name) {
        JSONObject filter = FileCalls.jsonOf("key", key);
        filter.put("name", name);
        return filter;
    }

    /** The category's files on the drive that drive_id names, newest first. */
    private static List<FileNode> files(Call call, String key) {
        List<FileNode> files = new ArrayList<>();
        for (FileNode node : FileCalls.drive(call).all()) {
            if (!node.isFolder() && FileCalls.visible(node) && ("recentSave".equals(key) || key.equals(categoryOf(node)))) {
                files.add(node);
            }
        }
        FileCalls.sort(files, "created_at", "DESC");
        return files;
    }

    private static String categoryOf(FileNode file) {
        JSONArray labels = file.extra.getJSONArray("labels");
        boolean tv = labels != null && labels.contains("tv");
        boolean anime = labels != null && labels.contains("anime");
        switch (file.category()) {
            case "video":
                return tv ? "tv" : anime ? "anime" : "movie";
            case "audio":
                return labels != null && labels.contains("audioBook") ? "audioBook" : "music";
            case "doc":
                return BookCalls.BOOK_EXTENSIONS.contains(file.extension()) ? "book" : "officeAndStudy";
            default:
                return null;
        }
    }
}
