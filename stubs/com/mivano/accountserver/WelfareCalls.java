// Part of the drive server's stand-in (see AccountServer): the welfare centre's tasks. Each task is
// done by what the account holds (signed in today, a file in a drive, a member followed, a bottle
// fished): unfinished until then, finished when done, and "verification" once the user redeems its
// reward (task_process). Redeem codes for memberships (rewards) are refused: nothing is paid here.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;

final class WelfareCalls {
    /** code, name, what to do, reward. */
    static final String[][] TASKS = {
            {"dailysignin", "Sign in today", "Open the app today", "10 MB space"},
            {"uploadfile", "Upload a file", "Upload any file to your drive", "100 MB space"},
            {"followmember", "Follow a member", "Follow someone's shares", "50 MB space"},
            {"fishbottle", "Fish a lucky bottle", "Fish a bottle from the sea", "20 MB space"},
    };

    /** The tasks whose reward the user redeemed (the daily one by day). */
    static final class Records {
        final Set<String> redeemed = new LinkedHashSet<>();
    }

    WelfareCalls(AccountServer server) {
        server.route("/v1/users/task_list", this::taskList);
        server.route("/v1/users/task_detail", call -> task(call.account, code(call)));
        server.route("/v1/users/task_process", this::process);
        server.route("/v1/users/tasks_trigger", call -> new JSONObject().fluentPut("success", true).fluentPut("result", "ok"));
        server.route("/v1/users/reward_list", this::rewardList);
        server.route("/v1/users/rewards", call -> {
            throw new ApiError(400, "InvalidRedeemCode", "The code " + call.body().getString("code") + " is not valid");
        });
    }

    static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    private static String code(Call call) {
        String code = call.required("taskId");
        for (String[] task : TASKS) {
            if (task[0].equals(code)) {
                return code;
            }
        }
        throw ApiError.notFound("Task", code);
    }

    private static String redeemKey(String code) {
        return code.equals("dailysignin") ? code + ":" + LocalDate.now() : code;
    }

    private static boolean done(Account account, String code) {
        switch (code) {
            case "dailysignin":
                return HomeCalls.records(account).signedIn.contains(LocalDate.now());
            case "uploadfile":
                return !HomeCalls.newestFiles(account, null, 1).isEmpty();
            case "followmember":
                return !CommunityCalls.records(account).following.isEmpty();
            default:
                return !BottleCalls.records(account).fished.isEmpty();
        }
    }

    static JSONObject task(Account account, String code) {
        for (String[] t : TASKS) {
            if (t[0].equals(code)) {
                boolean done = done(account, code);
                JSONObject task = new JSONObject();
                task.put("id", code);
                task.put("code", code);
                task.put("name", t[1]);
                task.put("detailName", t[1]);
                task.put("description", t[2]);
                task.put("detailDescription", t[2]);
                task.put("status", records(account).redeemed.contains(redeemKey(code)) ? "verification" : done ? "finished" : "unfinished");
                task.put("process", new JSONObject().fluentPut("current", done ? 1 : 0).fluentPut("max", 1));
                task.put("idempotent", redeemKey(code));
                task.put("rewardNotice", t[3]);
                task.put("rewards", new JSONArray().fluentAdd(new JSONObject().fluentPut("name", t[3]).fluentPut("description", t[3])));
                return task;
            }
        }
        throw ApiError.notFound("Task", code);
    }

    private Object taskList(Call call) {
        JSONArray tasks = new JSONArray();
        for (String[] task : TASKS) {
            tasks.add(task(call.account, task[0]));
        }
        return new JSONObject().fluentPut("success", true).fluentPut("result", tasks);
    }

    /** Redeems a finished task's reward. */
    private Object process(Call call) {
        String code = code(call);
        if (!done(call.account, code)) {
            throw new ApiError(400, "TaskUnfinished", "The task is not finished");
        }
        records(call.account).redeemed.add(redeemKey(code));
        return task(call.account, code);
    }

    private Object rewardList(Call call) {
        JSONArray rewards = new JSONArray();
        for (String key : records(call.account).redeemed) {
            rewards.add(new JSONObject().fluentPut("code", key));
        }
        return new JSONObject().fluentPut("success", true).fluentPut("result", rewards);
    }
}
