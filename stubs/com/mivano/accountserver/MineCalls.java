// Part of the drive server's stand-in (see AccountServer): the Mine tab's calls, the user's notices,
// the cloud-service app list, the lab's app icons and the membership and trial calls. The user has
// not paid: every membership answer is the free identity ("member"), no trial is granted and no app
// that needs a membership is allowed. The profile counts come from the account's friends and
// follows; the capacity details list the free space the account was given; the lab's icons are the
// monthly sign-in icons, acquired in the months the user signed in.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public final class MineCalls {
    static final long FREE_CAPACITY = 100L * 1024 * 1024 * 1024;
    static final String IDENTITY_FREE = "member";

    /** The app's rooms that the cloud-service list and the tools open: id, name, route. */
    static final String[][] APPS = {
            {"album", "Album", "smartdrive://app/album"},
            {"video", "Video", "smartdrive://app/video"},
            {"book", "Books", "smartdrive://app/book"},
            {"note", "Notes", "smartdrive://app/note"},
            {"addressbook", "Contacts", "smartdrive://app/addressbook"},
            {"subscription", "Subscriptions", "smartdrive://app/subscription"},
    };
    static final String[][] COMMON_TOOLS = {
            {"recyclebin", "Recycle bin", "smartdrive://personalprofile/recyclebin"},
            {"share", "My shares", "smartdrive://share/manageshare"},
            {"backup", "Device backups", "smartdrive://app/channel_backup"},
            {"applications", "Cloud services", "smartdrive://app/applicationlist"},
    };
    static final String[][] MORE_TOOLS = {
            {"lab", "Lab", "smartdrive://lab/home"},
            {"vipcenter", "Welfare", "smartdrive://vipcenter/openroot"},
            {"help", "Help and feedback", "smartdrive://feedback/root"},
            {"releasenote", "Release notes", "smartdrive://personalprofile/releasenote"},
    };
    static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sept", "oct", "nov", "dec"};

    /** A user's notices not read yet, oldest first. */
    static final class Records {
        final List<JSONObject> notices = new ArrayList<>();
    }

    MineCalls(AccountServer server) {
        server.route("/v1/users/me", this::me);
        server.route("/apps/v1/users/apps/welcome", call -> new JSONObject().fluentPut("title", "Hello")
                .fluentPut("description", "Member since " + LocalDate.ofEpochDay(call.account.createdAt / 86_400_000L)));
        server.route("/adrive/v1/user/capacityDetails", this::capacityDetails);
        server.route("/business/v2/users/me/vip/info", this::mineVipCards);
        server.route("/business/v1.0/users/vip/info", call -> new JSONObject().fluentPut("identity", IDENTITY_FREE)
                .fluentPut("vipList", new JSONArray()));
        server.route("/business/v1.0/users/feature/list", this::features);
        server.route("/business/v1.0/users/feature/trial", call -> new JSONObject().fluentPut("trialStatus", "endTrial"));
        server.route("/apps/v1/user/app/feature/trial/status", call -> new JSONObject().fluentPut("trialStatus", "endTrial")
                .fluentPut("trialTimes", 0));
        server.route("/apps/v1/user/app/permission/check", call -> new JSONObject().fluentPut("allow", false));
        server.route("/v1/users/tools", this::tools);
        server.route("/v1/users/notice", this::notice);
        server.route("/v1/users/onboard/read", this::read);
        server.route("/apps/v1/users/app_list", this::appList);
        server.route("/adrive/v1/app/logos", this::logos);
    }

    static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    /** Posts a notice to the user: a web page ("url") or markup ("html"), shown once. */
    public static void postNotice(Account account, String id, String contentType, String content) {
        synchronized (account) {
            records(account).notices.add(new JSONObject().fluentPut("id", id).fluentPut("contentType", contentType)
                    .fluentPut("content", content).fluentPut("windowHeight", "400"));
        }
    }

    /** The user's profile; a frozen account's is refused. */
    /** How many notices the user hasn't read yet. */
    public static int unreadNotices(Account account) {
        synchronized (account) {
            return records(account).notices.size();
        }
    }

    private Object me(Call call) {
        if (call.account.accountStatus > 0) {
            throw new ApiError(403, "UserFrozen", "The account is frozen");
        }
        JSONObject me = new JSONObject();
        me.put("userId", call.account.userId);
        me.put("displayName", call.account.userId);
        me.put("joinTime", FileNode.time(call.account.createdAt));
        me.put("friendCount", CommunityCalls.records(call.account).friends.size());
        me.put("followingCount", CommunityCalls.records(call.account).following.size());
        me.put("badges", new JSONArray());
        return me;
    }

    private Object capacityDetails(Call call) {
        JSONObject free = new JSONObject();
        free.put("type", "basic");
        free.put("description", "Free space");
        free.put("size", FREE_CAPACITY);
        free.put("expired", "permanent");
        free.put("latest_receive_time", FileNode.time(call.account.createdAt));
        return new JSONObject().fluentPut("capacity_details", new JSONArray().fluentAdd(free))
                .fluentPut("display_due_soon", false);
    }

    /** The Mine tab's membership card: the free identity, with the way to join. */
    private Object mineVipCards(Call call) {
        JSONObject card = new JSONObject();
        card.put("identity", IDENTITY_FREE);
        card.put("description", "Not a member");
        card.put("rightButtonText", "Join");
        card.put("rightButtonAction", "smartdrive://vip/openroot");
        card.put("cardAction", "smartdrive://vipcenter/openroot");
        return new JSONObject().fluentPut("result", new JSONArray().fluentAdd(card));
    }

    private Object features(Call call) {
        JSONArray features = new JSONArray();
        for (String code : new String[]{"speed", "video_origin", "backup_device"}) {
            features.add(new JSONObject().fluentPut("code", code).fluentPut("name", code).fluentPut("intercept", true)
                    .fluentPut("trialStatus", "endTrial"));
        }
        return new JSONObject().fluentPut("identity", IDENTITY_FREE).fluentPut("features", features);
    }

    private static JSONArray tools(String[][] tools) {
        JSONArray list = new JSONArray();
        for (String[] tool : tools) {
            list.add(new JSONObject().fluentPut("id", tool[0]).fluentPut("name", tool[1]).fluentPut("scheme", tool[2]));
        }
        return list;
    }

    private Object tools(Call call) {
        return new JSONObject().fluentPut("success", true).fluentPut("result", new JSONObject()
                .fluentPut("commonTools", tools(COMMON_TOOLS)).fluentPut("moreTools", tools(MORE_TOOLS)));
    }

    /** The oldest notice the user hasn't read ({} when none). */
    private Object notice(Call call) {
        List<JSONObject> notices = records(call.account).notices;
        return notices.isEmpty() ? new JSONObject() : notices.get(0);
    }

    private Object read(Call call) {
        String id = call.required("id");
        records(call.account).notices.removeIf(n -> id.equals(n.getString("id")));
        return new JSONObject();
    }

    private Object appList(Call call) {
        JSONArray apps = new JSONArray();
        for (String[] app : APPS) {
            apps.add(new JSONObject().fluentPut("appId", app[0]).fluentPut("name", app[1]).fluentPut("actionType", "scheme")
                    .fluentPut("actionId", app[2]).fluentPut("action", app[2]));
        }
        return new JSONObject().fluentPut("success", true).fluentPut("result", apps);
    }

    /** The classic icon, then each month's sign-in icon from the first to this month: acquired where the user signed in. */
    private Object logos(Call call) {
        JSONArray items = new JSONArray();
        items.add(new JSONObject().fluentPut("code", "classic").fluentPut("name", "Classic").fluentPut("labelCode", "acquired"));
        HomeCalls.Records signIns = HomeCalls.records(call.account);
        for (YearMonth month = YearMonth.of(2023, 1); !month.isAfter(YearMonth.now()); month = month.plusMonths(1)) {
            YearMonth m = month;
            boolean acquired = signIns.signedIn.stream().anyMatch(d -> YearMonth.from(d).equals(m));
            items.add(new JSONObject()
                    .fluentPut("code", m.getYear() + "-" + MONTHS[m.getMonthValue() - 1] + "-daily-checkin")
                    .fluentPut("name", m.toString())
                    .fluentPut("labelCode", acquired ? "acquired" : "not-acquired")
                    .fluentPut("labelText", acquired ? "" : "Sign in during " + m));
        }
        return new JSONObject().fluentPut("items", items);
    }
}
