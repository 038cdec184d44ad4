// Part of the drive server's stand-in (see AccountServer): the lucky bottle. The sea holds bottles
// that other users threw: each is one of their shared files (share id, name, thrower). Fishing takes
// a random bottle that the user didn't throw and hasn't fished yet, up to the daily limit, and keeps
// it in the user's bottle records (list, batchDelete).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BottleCalls {
    static final int DAILY_LIMIT = 3;
    private static final Map<AccountServer, List<JSONObject>> SEAS = new WeakHashMap<>();
    private static final AtomicLong LAST_ID = new AtomicLong();
    private static final Random RANDOM = new Random();

    /** A user's fished bottles, newest last, and the day and count of today's fishing. */
    static final class Records {
        final List<JSONObject> fished = new ArrayList<>();
        LocalDate day;
        int used;

        int usedToday() {
            return LocalDate.now().equals(day) ? used : 0;
        }
    }

    BottleCalls(AccountServer server) {
        server.route("/adrive/v1/bottle/getUserLimit", this::userLimit);
        server.route("/adrive/v1/bottle/fish", call -> fish(call.account));
        server.route("/adrive/v1/bottle/list", this::list);
        server.route("/adrive/v1/bottle/batchDelete", this::batchDelete);
    }

    /** Another user throws a bottle: their share of that id and name goes into the sea. */
    public static synchronized void throwBottle(AccountServer server, String throwerUserId, String shareId, String name) {
        JSONObject bottle = new JSONObject();
        bottle.put("bottleId", String.valueOf(LAST_ID.incrementAndGet()));
        bottle.put("shareId", shareId);
        bottle.put("name", name);
        bottle.put("thrower", throwerUserId);
        SEAS.computeIfAbsent(server, s -> new ArrayList<>()).add(bottle);
    }

    static synchronized List<JSONObject> sea(AccountServer server) {
        return new ArrayList<>(SEAS.getOrDefault(server, Collections.emptyList()));
    }

    static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    private Object userLimit(Call call) {
        return new JSONObject().fluentPut("fishBottleLimit", DAILY_LIMIT)
                .fluentPut("fishBottleUsed", records(call.account).usedToday());
    }

    /** Fishes one bottle for the user: the record kept (bottleId, shareId, name, id). */
    static JSONObject fish(Account account) {
        Records records = records(account);
        if (records.usedToday() >= DAILY_LIMIT) {
            throw new ApiError(400, "FishBottleLimitExceeded", "No more bottles to fish today");
        }
        List<JSONObject> candidates = new ArrayList<>();
        for (JSONObject bottle : sea(account.server)) {
            boolean fished = records.fished.stream().anyMatch(r -> r.getString("bottleId").equals(bottle.getString("bottleId")));
            if (!fished && !account.userId.equals(bottle.getString("thrower"))) {
                candidates.add(bottle);
            }
        }
        if (candidates.isEmpty()) {
            throw new ApiError(404, "NotFound.Bottle", "The sea is empty");
        }
        JSONObject bottle = candidates.get(RANDOM.nextInt(candidates.size()));
        JSONObject record = new JSONObject();
        record.put("id", LAST_ID.incrementAndGet());
        record.put("bottleId", bottle.getString("bottleId"));
        record.put("shareId", bottle.getString("shareId"));
        record.put("name", bottle.getString("name"));
        record.put("gmtcreate", System.currentTimeMillis());
        record.put("saved", false);
        records.fished.add(record);
        if (!LocalDate.now().equals(records.day)) {
            records.day = LocalDate.now();
            records.used = 0;
        }
        records.used++;
        return new JSONObject().fluentPut("bottleId", Long.parseLong(bottle.getString("bottleId")))
                .fluentPut("shareId", bottle.getString("shareId")).fluentPut("bottleName", bottle.getString("name"))
                .fluentPut("name", bottle.getString("name"));
    }

    private Object list(Call call) {
        List<JSONObject> fished = new ArrayList<>(records(call.account).fished);
        Collections.reverse(fished);
        int from = call.body().getIntValue("next_marker");
        int limit = call.body().getIntValue("limit") > 0 ? call.body().getIntValue("limit") : 100;
        int to = Math.min(fished.size(), from + limit);
        JSONObject body = new JSONObject();
        body.put("items", new JSONArray(new ArrayList<>(fished.subList(Math.min(from, to), to))));
        body.put("next_marker", to < fished.size() ? String.valueOf(to) : "");
        return body;
    }

    private Object batchDelete(Call call) {
        JSONArray ids = call.body().getJSONArray("id_list");
        if (ids == null || ids.isEmpty()) {
            throw new ApiError(400, "InvalidParameter.id_list", "The input parameter id_list is not valid.");
        }
        List<Long> idList = ids.toJavaList(Long.class);
        boolean removed = records(call.account).fished.removeIf(r -> idList.contains(r.getLong("id")));
        return new JSONObject().fluentPut("result", removed);
    }
}
