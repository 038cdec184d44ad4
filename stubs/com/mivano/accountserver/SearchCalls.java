// Part of the drive server's stand-in (see AccountServer): the search calls, on the signed-in
// user's drives. adrive/v3/file/search reads the query that the app writes (conditions such as
// parent_file_id = "x", name match "y", category = 'doc', file_extension in ['a', 'b'], joined by
// and / or, with not and brackets); the recommend/v1 calls search by keywords: files, the album
// drive's photos, the mixed "peek" sections, and the user's own most searched words as hot words.
// There is no photo recognition, no subscription or received-share index and no web search here,
// so those searches find nothing.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class SearchCalls {

    /** How often the user searched each word, for hot words. */
    static final class Searched {
        final Map<String, Integer> counts = new LinkedHashMap<>();
    }

    SearchCalls(AccountServer server) {
        server.route("/adrive/v3/file/search", this::fileSearch);
        server.route("/v2/aims/search", this::fileSearch);
        server.route("/recommend/v1/file/search", this::recommendFiles);
        server.route("/recommend/v1/album/search", this::albumSearch);
        server.route("/recommend/v1/search/peek", this::peek);
        server.route("/recommend/v1/hotWords", this::hotWords);
        server.route("/recommend/v1/shareLink/search", call -> page(new ArrayList<>(), call.body(), false));
        server.route("/recommend/v1/subscription/search", call -> page(new ArrayList<>(), call.body(), true));
        server.route("/v1/config/resource_search", call -> userSearchAnswer(new JSONObject()));
        server.route("/v1/users/search", call -> userSearchAnswer(null));
    }

    /** adrive/v3/file/search: the files of the drives asked for that the query holds. */
    private Object fileSearch(Call call) {
        JSONObject body = call.body();
        String query = body.getString("query");
        Predicate<JSONObject> matches = query == null || query.trim().isEmpty() ? m -> true : new Query(query).parse();
        List<JSONObject> found = new ArrayList<>();
        for (Drive drive : drives(call.account, body)) {
            for (FileNode node : drive.all()) {
                if (!node.isRoot() && !node.trashed && matches.test(node.toModel())) {
                    found.add(node.toModel());
                }
            }
        }
        return page(order(found, body.getString("order_by")), body, true);
    }

    /** recommend/v1/file/search: files by keywords, of a type and category. */
    private Object recommendFiles(Call call) {
        JSONObject body = call.body();
        String keywords = keywords(call);
        List<JSONObject> found = new ArrayList<>();
        for (Drive drive : drives(call.account, body)) {
            found.addAll(named(drive, keywords, body.getString("type"), body.getString("category")));
        }
        return page(order(found, body.getString("order_by")), body, true);
    }

    /** recommend/v1/album/search: the album drive's photos and videos by name, each as a JSON text. */
    private Object albumSearch(Call call) {
        JSONObject body = call.body();
        String type = body.getString("type");
        Drive album = driveOrNull(call.account, body.getString("album_drive_id"));
        List<Object> texts = new ArrayList<>();
        if (album != null && (type == null || type.isEmpty() || "image".equals(type) || "video".equals(type))) {
            for (JSONObject model : named(album, keywords(call), null, type == null || type.isEmpty() ? "image,video" : type)) {
                texts.add(model.toJSONString());
            }
        }
        return page(texts, body, true);
    }

    /** recommend/v1/search/peek: a section of files and one of album photos, each a JSON text. */
    private Object peek(Call call) {
        String keywords = keywords(call);
        Drive album = driveOrNull(call.account, call.body().getString("album_drive_id"));
        List<JSONObject> files = new ArrayList<>();
        for (Drive drive : call.account.drives()) {
            if (drive != album) {
                files.addAll(named(drive, keywords, null, null));
            }
        }
        JSONArray sections = new JSONArray();
        sections.add(section("file", 1, files));
        if (album != null) {
            sections.add(section("album", 2, named(album, keywords, null, "image,video")));
        }
        JSONObject answer = new JSONObject();
        answer.put("items", sections);
        return answer;
    }

    private static JSONObject section(String type, int order, List<JSONObject> found) {
        JSONObject section = new JSONObject();
        section.put("type", type);
        section.put("order", order);
        section.put("results", JSONArray.toJSONString(found.subList(0, Math.min(found.size(), 10))));
        section.put("has_next", found.size() > 10);
        section.put("total_count", found.size());
        return section;
    }

    /** The words this user searched most, most often first. */
    private Object hotWords(Call call) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(searched(call.account).counts.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JSONArray items = new JSONArray();
        for (int i = 0; i < Math.min(words.size(), 10); i++) {
            JSONObject item = new JSONObject();
            item.put("order", i + 1);
            item.put("name", words.get(i).getKey());
            items.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        return answer;
    }

    private static JSONObject userSearchAnswer(Object result) {
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("result", result);
        return answer;
    }

    private static Searched searched(Account account) {
        return account.area(Searched.class, Searched::new);
    }

    /** The request's keywords, counted among the user's searches. */
    private static String keywords(Call call) {
        String keywords = call.body().getString("keywords");
        keywords = keywords == null ? "" : keywords.trim();
        if (!keywords.isEmpty()) {
            searched(call.account).counts.merge(keywords, 1, Integer::sum);
        }
        return keywords;
    }

    /** The untrashed files of the drive whose name holds keywords, of that type and category. */
    private static List<JSONObject> named(Drive drive, String keywords, String type, String category) {
        List<JSONObject> found = new ArrayList<>();
        String word = keywords.toLowerCase(Locale.ROOT);
        for (FileNode node : drive.all()) {
            if (node.isRoot() || node.trashed || !node.name.toLowerCase(Locale.ROOT).contains(word)
                    || type != null && !type.isEmpty() && !type.equals(node.type)) {
                continue;
            }
            if (category != null && !category.isEmpty() && !("," + category + ",").contains(
                    "," + (node.isFolder() ? FileNode.FOLDER : node.category()) + ",")) {
                continue;
            }
            found.add(node.toModel());
        }
        return found;
    }

    /** The drives named by drive_id or drive_id_list; all the user's drives when neither is. */
    private static List<Drive> drives(Account account, JSONObject body) {
        List<Drive> drives = new ArrayList<>();
        JSONArray ids = body.getJSONArray("drive_id_list");
        if (body.getString("drive_id") != null) {
            drives.add(account.drive(body.getString("drive_id")));
        } else if (ids != null && !ids.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                drives.add(account.drive(ids.getString(i)));
            }
        } else {
            account.drives().forEach(drives::add);
        }
        return drives;
    }

    private static Drive driveOrNull(Account account, String driveId) {
        for (Drive drive : account.drives()) {
            if (drive.id.equals(driveId)) {
                return drive;
            }
        }
        return null;
    }

    /** order_by "field [ASC|DESC]" (also "field,direction"): names ascending when none is given. */
    private static <T extends JSONObject> List<T> order(List<T> found, String orderBy) {
        String[] words = orderBy == null || orderBy.trim().isEmpty() ? new String[] {"name"} : orderBy.trim().split("[\\s,]+");
        String field = words[0];
        Comparator<JSONObject> comparator = "size".equals(field)
                ? Comparator.comparingLong(m -> m.getLongValue("size"))
                : Comparator.comparing(m -> String.valueOf(m.get(field)));
        if (words.length > 1 && "DESC".equalsIgnoreCase(words[1])) {
            comparator = comparator.reversed();
        }
        found.sort(comparator);
        return found;
    }

    /** One page from marker (an offset), limit long, with next_marker and total_count. */
    private static JSONObject page(List<?> found, JSONObject body, boolean withTotal) {
        int from = 0;
        try {
            from = Integer.parseInt(body.getString("marker"));
        } catch (NumberFormatException e) {
            // no marker: the first page
        }
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 100;
        int to = Math.min(found.size(), from + limit);
        JSONObject answer = new JSONObject();
        answer.put("items", new JSONArray(new ArrayList<>(found.subList(Math.min(from, to), to))));
        answer.put("next_marker", to < found.size() ? String.valueOf(to) : "");
        if (withTotal) {
            answer.put("total_count", found.size());
        }
        return answer;
    }

    /**
     * The search query's grammar: or-joined and-terms of conditions "field op value" (op: =, !=,
     * >, >=, <, <=, match, in), "not" and brackets; values in single or double quotes, a bracketed
     * list, or a bare word (true, false, a number). Each condition reads the file record's field.
     */
    private static final class Query {
        private final String text;
        private int at;

        Query(String text) {
            this.text = text;
        }

        Predicate<JSONObject> parse() {
            Predicate<JSONObject> predicate = or();
            skipSpace();
            if (at < text.length()) {
                throw invalid();
            }
            return predicate;
        }

        private Predicate<JSONObject> or() {
            Predicate<JSONObject> predicate = and();
            while (word("or")) {
                predicate = predicate.or(and());
            }
            return predicate;
        }

        private Predicate<JSONObject> and() {
            Predicate<JSONObject> predicate = factor();
            while (word("and")) {
                predicate = predicate.and(factor());
            }
            return predicate;
        }

        private Predicate<JSONObject> factor() {
            if (word("not")) {
                return factor().negate();
            }
            if (symbol("(")) {
                Predicate<JSONObject> inner = or();
                expect(")");
                return inner;
            }
            String field = bare();
            skipSpace();
            String op = null;
            for (String candidate : new String[] {"!=", ">=", "<=", "=", ">", "<"}) {
                if (symbol(candidate)) {
                    op = candidate;
                    break;
                }
            }
            if (op == null) {
                op = word("match") ? "match" : word("in") ? "in" : null;
            }
            if (op == null) {
                throw invalid();
            }
            if ("in".equals(op)) {
                expect("[");
                List<String> values = new ArrayList<>();
                while (!symbol("]")) {
                    values.add(value());
                    symbol(",");
                }
                return m -> values.contains(String.valueOf(m.get(field)));
            }
            String value = value();
            String compare = op;
            return m -> test(m.get(field), compare, value);
        }

        private static boolean test(Object actual, String op, String value) {
            String text = actual == null ? "" : String.valueOf(actual);
            switch (op) {
                case "=":
                    return text.equals(value);
                case "!=":
                    return !text.equals(value);
                case "match":
                    return text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                default:
                    int order = actual instanceof Number ? Double.compare(((Number) actual).doubleValue(), Double.parseDouble(value))
                            : text.compareTo(value);
                    return ">".equals(op) ? order > 0 : ">=".equals(op) ? order >= 0 : "<".equals(op) ? order < 0 : order <= 0;
            }
        }

        private String value() {
            skipSpace();
            if (at < text.length() && (text.charAt(at) == '"' || text.charAt(at) == '\'')) {
                char quote = text.charAt(at++);
                StringBuilder value = new StringBuilder();
                while (at < text.length() && text.charAt(at) != quote) {
                    char c = text.charAt(at++);
                    value.append(c == '\\' && at < text.length() ? text.charAt(at++) : c);
                }
                expect(String.valueOf(quote));
                return value.toString();
            }
            return bare();
        }

        private String bare() {
            skipSpace();
            int start = at;
            while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || "_.-:".indexOf(text.charAt(at)) >= 0)) {
                at++;
            }
            if (start == at) {
                throw invalid();
            }
            return text.substring(start, at);
        }

        private boolean word(String word) {
            skipSpace();
            int end = at + word.length();
            if (text.regionMatches(true, at, word, 0, word.length())
                    && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
                at = end;
                return true;
            }
            return false;
        }

        private boolean symbol(String symbol) {
            skipSpace();
            if (text.startsWith(symbol, at)) {
                at += symbol.length();
                return true;
            }
            return false;
        }

        private void expect(String symbol) {
            if (!symbol(symbol)) {
                throw invalid();
            }
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private ApiError invalid() {
            return new ApiError(400, "InvalidParameter.Query", "The query is not valid at " + at + ": " + text);
        }
    }
}
