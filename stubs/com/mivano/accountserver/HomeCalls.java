// Part of the drive server's stand-in (see AccountServer): the home tab's calls and the daily
// sign-in. The home widgets are built from what the account holds: the sign-in card from the user's
// sign-in days, the album card from the newest images, the backup card from the first backup
// device, the core features the app has rooms for. Recently watched files are the videos, audio
// files and books the user opened (the browse records, which removeBrowseRecord drops), typed by
// that kind; recently saved are the newest files.
// Opening the app (the widgets call) or the player's sign-in button signs the user in for the day;
// the day's reward is claimed once.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HomeCalls {

    /** A user's home records: the days signed in, the days whose reward was claimed, the files opened. */
    static final class Records {
        final TreeSet<LocalDate> signedIn = new TreeSet<>();
        final TreeSet<LocalDate> rewarded = new TreeSet<>();
        /** drive id + "/" + file id → when the user last opened it. */
        final Map<String, Long> browsed = new LinkedHashMap<>();

        /** The user's sign-in day of this month that today is (1 for the first). */
        int signInDay() {
            LocalDate today = LocalDate.now();
            return (int) signedIn.stream().filter(d -> d.getMonth() == today.getMonth() && d.getYear() == today.getYear()).count();
        }
    }

    static final String[][] CORE_FEATURES = {
            {"video", "Video", "smartdrive://app/video"},
            {"book", "Books", "smartdrive://app/book"},
            {"note", "Notes", "smartdrive://app/note"},
            {"subscription", "Subscriptions", "smartdrive://app/subscription"},
    };

    HomeCalls(AccountServer server) {
        server.route("/apps/v1/user/home/widgets", this::widgets);
        server.route("/adrive/v1/user/home/recentWatch", this::recentWatch);
        server.route("/adrive/v1/user/home/recentSave", this::recentSave);
        server.route("/adrive/v2/file/removeBrowseRecord", this::removeBrowseRecord);
        server.route("/v1/activity/sign_in", this::signIn);
        server.route("/v1/activity/sign_in_check", this::signInCheck);
        server.route("/v1/activity/sign_in_reward", this::signInReward);
        server.route("/v2/activity/sign_in_task_reward", this::signInReward);
        server.route("/v2/activity/sign_in_luckyBottle", this::signInLuckyBottle);
    }

    static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    /** Records that the user opened a file (what the home tab's recently-watched list shows). */
    public static void browsed(Account account, FileNode file) {
        synchronized (account) {
            records(account).browsed.put(file.drive.id + "/" + file.fileId, System.currentTimeMillis());
        }
    }

    /** The files the user opened that the recently-watched list shows, newest first. */
    public static List<FileNode> browsedFiles(Account account) {
        synchronized (account) {
            List<FileNode> files = new ArrayList<>();
            List<Map.Entry<String, Long>> entries = new ArrayList<>(records(account).browsed.entrySet());
            entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            for (Map.Entry<String, Long> entry : entries) {
                String[] key = entry.getKey().split("/", 2);
                FileNode file = account.drive(key[0]).find(key[1]);
                if (file != null && !file.trashed) {
                    files.add(file);
                }
            }
            return files;
        }
    }

    private Object widgets(Call call) {
        Records records = records(call.account);
        records.signedIn.add(LocalDate.now());
        JSONObject body = new JSONObject();
        body.put("signIn", signInCard(records));
        JSONObject album = new JSONObject();
        album.put("code", "album");
        album.put("title", "Album");
        album.put("action", "smartdrive://app/album");
        JSONArray previews = new JSONArray();
        for (FileNode file : newestFiles(call.account, "image", 4)) {
            JSONObject preview = new JSONObject();
            preview.put("fileId", file.fileId);
            preview.put("driveId", file.drive.id);
            preview.put("name", file.name);
            preview.put("category", file.category());
            preview.put("type", file.type);
            preview.put("fileExtension", file.extension());
            preview.put("size", file.size);
            preview.put("createdAt", file.createdAt);
            preview.put("updatedAt", file.updatedAt);
            preview.put("parentFileId", file.parentFileId);
            previews.add(preview);
        }
        album.put("previewFiles", previews);
        body.put("album", album);
        JSONObject device = DeviceBackupCalls.firstDevice(call.account);
        if (device != null) {
            body.put("mainBackup", new JSONObject().fluentPut("device", device));
        }
        JSONArray features = new JSONArray();
        for (String[] feature : CORE_FEATURES) {
            features.add(new JSONObject().fluentPut("code", feature[0]).fluentPut("name", feature[1])
                    .fluentPut("action", feature[2]));
        }
        body.put("coreFeatures", new JSONObject().fluentPut("items", features));
        return body;
    }

    private static JSONObject signInCard(Records records) {
        LocalDate today = LocalDate.now();
        boolean rewarded = records.rewarded.contains(today);
        JSONObject card = new JSONObject();
        card.put("code", "signIn");
        card.put("title", "Day " + records.signInDay() + " signed in");
        card.put("signInDay", records.signInDay());
        card.put("dayText", String.valueOf(today.getDayOfMonth()));
        card.put("monthText", String.valueOf(today.getMonthValue()));
        card.put("isSignIn", records.signedIn.contains(today));
        card.put("action", "smartdrive://vipcenter/openroot");
        card.put("button", new JSONObject().fluentPut("text", rewarded ? "Claimed" : "Claim")
                .fluentPut("disabled", rewarded));
        card.put("description", new JSONObject().fluentPut("text", rewarded ? "Come back tomorrow" : "Today's reward is waiting"));
        card.put("currentTask", new JSONObject().fluentPut("type", "dailySignIn")
                .fluentPut("status", rewarded ? "verification" : records.signedIn.contains(today) ? "finished" : "unfinished"));
        return card;
    }

    /** The user's files (not folders, not trashed or hidden) newest first, of that category or any (null). */
    static List<FileNode> newestFiles(Account account, String category, int limit) {
        List<FileNode> files = new ArrayList<>();
        for (Drive drive : account.drives()) {
            for (FileNode file : drive.all()) {
                if (!file.isFolder() && !file.trashed && !file.hidden
                        && (category == null || category.equals(file.category()))) {
                    files.add(file);
                }
            }
        }
        files.sort(Comparator.comparingLong((FileNode f) -> f.createdAt).reversed());
        return files.subList(0, Math.min(limit, files.size()));
    }

    private static int limit(Call call) {
        Integer limit = call.body().getInteger("limit");
        return limit == null || limit <= 0 ? 20 : limit;
    }

    private static JSONObject recentItem(FileNode file) {
        JSONObject item = new JSONObject();
        item.put("type", file.type);
        item.put("drive_id", file.drive.id);
        item.put("file_id", file.fileId);
        item.put("parent_file_id", file.parentFileId);
        item.put("name", file.name);
        item.put("category", file.category());
        item.put("file_extension", file.extension());
        item.put("size", file.size);
        item.put("created_at", FileNode.time(file.createdAt));
        item.put("updated_at", FileNode.time(file.updatedAt));
        item.put("action", "smartdrive://file/preview?driveId=" + file.drive.id + "&fileId=" + file.fileId);
        return item;
    }

    /** The kind of an opened file, as the media rooms' recent lists sort files: video, audio, book, or null for others. */
    static String watchedKind(FileNode file) {
        String category = file.category();
        if ("video".equals(category) || "audio".equals(category)) {
            return category;
        }
        return "doc".equals(category) && BookCalls.BOOK_EXTENSIONS.contains(file.extension()) ? "book" : null;
    }

    /** The opened videos, audio files and books, each typed by its kind; other files stay out of the list. */
    private Object recentWatch(Call call) {
        JSONArray items = new JSONArray();
        for (FileNode file : browsedFiles(call.account)) {
            String kind = watchedKind(file);
            if (kind != null && items.size() < limit(call)) {
                items.add(recentItem(file).fluentPut("type", kind));
            }
        }
        return new JSONObject().fluentPut("items", items);
    }

    private Object recentSave(Call call) {
        JSONArray items = new JSONArray();
        for (FileNode file : newestFiles(call.account, null, limit(call))) {
            items.add(recentItem(file));
        }
        return new JSONObject().fluentPut("items", items);
    }

    private Object removeBrowseRecord(Call call) {
        // The app's request model names its keys driveId and fileId.
        String key = call.required("driveId") + "/" + call.required("fileId");
        if (records(call.account).browsed.remove(key) == null) {
            throw ApiError.notFound("File", call.body().getString("fileId"));
        }
        return new JSONObject();
    }

    private Object signIn(Call call) {
        Records records = records(call.account);
        records.signedIn.add(LocalDate.now());
        return new JSONObject().fluentPut("result", new JSONObject().fluentPut("isSignIn", true)
                .fluentPut("title", "Day " + records.signInDay() + " signed in")
                .fluentPut("rewardNotice", "Claim today's reward on the home page"));
    }

    private Object signInCheck(Call call) {
        String date = call.body().getString("date");
        LocalDate day = date == null || date.isEmpty() ? LocalDate.now() : LocalDate.parse(date.substring(0, 10));
        return new JSONObject().fluentPut("result", records(call.account).signedIn.contains(day));
    }

    /** Claims today's sign-in reward: the user must have signed in today and not claimed it yet. */
    private Object signInReward(Call call) {
        Records records = records(call.account);
        LocalDate today = LocalDate.now();
        Integer day = call.body().getInteger("signInDay");
        if (!records.signedIn.contains(today) || (day != null && day != records.signInDay())) {
            throw new ApiError(400, "SignInNotFinished", "Not signed in on that day");
        }
        if (!records.rewarded.add(today)) {
            throw new ApiError(400, "RewardAlreadyClaimed", "Today's reward has been claimed");
        }
        return new JSONObject().fluentPut("result", new JSONObject()
                .fluentPut("notice", "Day " + records.signInDay() + " reward claimed"));
    }

    /** Exchanges a sign-in goods reward for a lucky bottle: one fished from the others' shares. */
    private Object signInLuckyBottle(Call call) {
        JSONObject bottle = BottleCalls.fish(call.account);
        return new JSONObject().fluentPut("result", new JSONObject().fluentPut("bottleId", bottle.getString("bottleId"))
                .fluentPut("bottleName", bottle.getString("name")).fluentPut("bottleShareId", bottle.getString("shareId")));
    }
}
