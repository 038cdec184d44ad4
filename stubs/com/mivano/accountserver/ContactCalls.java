// Part of the drive server's stand-in (see AccountServer): the contacts backup (adrive/v1/contact/*):
// the user's backed-up contacts (each a vCard as the app sends it, with an id and its time), adding
// and deleting them, the groups of duplicates (contacts with the same name, or sharing a phone
// number) and merging a group into the one contact the app sends.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class ContactCalls {
    /** The user's contacts by id, in the order they came. */
    static final class Records {
        final Map<Long, JSONObject> contacts = new LinkedHashMap<>();
        final AtomicLong lastId = new AtomicLong();
    }

    ContactCalls(AccountServer server) {
        server.route("/adrive/v1/contact/list", call -> {
            JSONObject answer = new JSONObject();
            answer.put("items", new ArrayList<>(records(call).contacts.values()));
            answer.put("total_count", records(call).contacts.size());
            return answer;
        });
        server.route("/adrive/v1/contact/add", call -> {
            add(records(call), call.body().getJSONArray("items"));
            return new JSONObject();
        });
        server.route("/adrive/v1/contact/delete", call -> {
            JSONArray ids = call.body().getJSONArray("ids");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                records(call).contacts.remove(ids.getLong(i));
            }
            return new JSONObject();
        });
        server.route("/adrive/v1/contact/list_duplicate", call -> {
            JSONArray groups = new JSONArray();
            for (List<JSONObject> group : duplicates(records(call))) {
                JSONObject answer = new JSONObject();
                answer.put("items", group);
                groups.add(answer);
            }
            JSONObject answer = new JSONObject();
            answer.put("items", groups);
            return answer;
        });
        server.route("/adrive/v1/contact/merge", call -> {
            Records records = records(call);
            JSONArray units = call.body().getJSONArray("items");
            for (int i = 0; units != null && i < units.size(); i++) {
                JSONObject unit = units.getJSONObject(i);
                JSONArray ids = unit.getJSONArray("ids");
                for (int j = 0; ids != null && j < ids.size(); j++) {
                    if (records.contacts.remove(ids.getLong(j)) == null) {
                        throw new ApiError(404, "NotFound.Contact", "The contact " + ids.get(j) + " cannot be found.");
                    }
                }
                JSONArray merged = new JSONArray();
                merged.add(unit.getJSONObject("add"));
                add(records, merged);
            }
            return new JSONObject();
        });
    }

    private static Records records(Call call) {
        return call.account.area(Records.class, Records::new);
    }

    private static void add(Records records, JSONArray contents) {
        for (int i = 0; contents != null && i < contents.size(); i++) {
            JSONObject item = new JSONObject(true);
            long id = records.lastId.incrementAndGet();
            item.put("id", id);
            item.put("gmt_create", System.currentTimeMillis());
            item.put("content", contents.getJSONObject(i));
            records.contacts.put(id, item);
        }
    }

    /** Groups of two or more contacts that share a name or a phone number. */
    private static List<List<JSONObject>> duplicates(Records records) {
        List<List<JSONObject>> groups = new ArrayList<>();
        Set<Long> grouped = new HashSet<>();
        List<JSONObject> all = new ArrayList<>(records.contacts.values());
        for (JSONObject contact : all) {
            if (grouped.contains(contact.getLong("id"))) {
                continue;
            }
            List<JSONObject> group = new ArrayList<>();
            group.add(contact);
            for (JSONObject other : all) {
                if (other != contact && !grouped.contains(other.getLong("id")) && alike(contact, other)) {
                    group.add(other);
                }
            }
            if (group.size() > 1) {
                for (JSONObject member : group) {
                    grouped.add(member.getLong("id"));
                }
                groups.add(group);
            }
        }
        return groups;
    }

    private static boolean alike(JSONObject a, JSONObject b) {
        Set<String> keys = keys(a);
        keys.retainAll(keys(b));
        return !keys.isEmpty();
    }

    /** The contact's name (N: or FN:) and phone numbers (TEL, digits only) from its vCard. */
    private static Set<String> keys(JSONObject contact) {
        Set<String> keys = new HashSet<>();
        JSONObject content = contact.getJSONObject("content");
        String value = content == null ? null : content.getString("value");
        if (value == null) {
            return keys;
        }
        for (String line : value.split("\\r?\\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String field = line.substring(0, colon).toUpperCase();
            String text = line.substring(colon + 1).trim();
            if ((field.equals("FN") || field.startsWith("FN;")) && !text.isEmpty()) {
                keys.add("name:" + text);
            } else if (field.equals("TEL") || field.startsWith("TEL;")) {
                String digits = text.replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    keys.add("tel:" + digits);
                }
            }
        }
        return keys;
    }
}
