// Part of the drive server's stand-in (see AccountServer): the user's devices and their backups. A
// device's backup is the files in the user's backup drive that carry its device id (FileNode.extra
// "device_id", "device_name"); a device the user has renamed keeps its display name here, and one
// removed from the backup list no longer shows (its files stay in the drive).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeviceBackupCalls {

    /** A user's device records: display names given, devices removed from the backup list. */
    static final class Records {
        final Map<String, String> displayNames = new HashMap<>();
        final Set<String> removed = new HashSet<>();
    }

    DeviceBackupCalls(AccountServer server) {
        server.route("/users/v2/users/device_list", this::deviceList);
        server.route("/adrive/v2/backup/device_applet_list_summary", this::summaries);
        server.route("/adrive/v2/backup/device_summary", call -> device(call.account, call.required("deviceId")));
        server.route("/adrive/v2/backup/device/file_list", this::fileList);
        server.route("/adrive/v2/backup/applet/file_list", this::fileList);
        server.route("/users/v1/users/update_device_display_name", this::rename);
        server.route("/users/v1/users/remove_device_backup_list", this::remove);
    }

    static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    /** The backup drive's files of each device shown in the backup list, by device id. */
    static Map<String, List<FileNode>> devices(Account account) {
        Map<String, List<FileNode>> devices = new LinkedHashMap<>();
        if (account.backupDriveId == null) {
            return devices;
        }
        for (FileNode file : account.drive(account.backupDriveId).all()) {
            String deviceId = file.extra.getString("device_id");
            if (deviceId != null && !file.trashed && !records(account).removed.contains(deviceId)) {
                devices.computeIfAbsent(deviceId, id -> new ArrayList<>()).add(file);
            }
        }
        return devices;
    }

    /** The name the backup list shows for that device, or null when the list doesn't hold it. */
    public static String listedName(Account account, String deviceId) {
        synchronized (account) {
            List<FileNode> files = devices(account).get(deviceId);
            return files == null ? null : deviceItem(account, deviceId, files).getString("displayNameV2");
        }
    }

    private static JSONObject deviceItem(Account account, String deviceId, List<FileNode> files) {
        String name = files.get(0).extra.getString("device_name");
        long latest = 0;
        long count = 0;
        for (FileNode file : files) {
            latest = Math.max(latest, file.updatedAt);
            count += file.isFolder() ? 0 : 1;
        }
        JSONObject device = new JSONObject();
        device.put("deviceId", deviceId);
        device.put("deviceName", name);
        device.put("deviceModel", name);
        device.put("displayNameV2", records(account).displayNames.getOrDefault(deviceId, name));
        device.put("deviceType", "android");
        device.put("fileCount", count);
        device.put("latestBackupTime", latest);
        device.put("updateTime", latest);
        device.put("backupViews", new JSONArray().fluentAdd(new JSONObject()
                .fluentPut("driveId", account.backupDriveId).fluentPut("view", "file")));
        return device;
    }

    /** The first device of the backup list (the home tab's backup card), or null. */
    static JSONObject firstDevice(Account account) {
        for (Map.Entry<String, List<FileNode>> device : devices(account).entrySet()) {
            return deviceItem(account, device.getKey(), device.getValue());
        }
        return null;
    }

    private static JSONObject device(Account account, String deviceId) {
        List<FileNode> files = devices(account).get(deviceId);
        if (files == null) {
            throw ApiError.notFound("Device", deviceId);
        }
        return deviceItem(account, deviceId, files);
    }

    private Object deviceList(Call call) {
        JSONArray devices = new JSONArray();
        for (Map.Entry<String, List<FileNode>> device : devices(call.account).entrySet()) {
            JSONObject item = deviceItem(call.account, device.getKey(), device.getValue());
            devices.add(new JSONObject().fluentPut("deviceId", device.getKey())
                    .fluentPut("deviceName", item.getString("deviceName"))
                    .fluentPut("modelName", item.getString("deviceModel"))
                    .fluentPut("deviceNickName", item.getString("displayNameV2")));
        }
        return new JSONObject().fluentPut("result", new JSONObject().fluentPut("devices", devices)
                .fluentPut("maxDeviceCount", 10).fluentPut("showUpgradeVip", false));
    }

    /** The devices of the backup list, the calling device (x-device-id) first, backed up or not yet. */
    private Object summaries(Call call) {
        JSONArray items = new JSONArray();
        String thisDevice = call.header("x-device-id") == null ? "" : call.header("x-device-id");
        if (!devices(call.account).containsKey(thisDevice)) {
            JSONObject device = new JSONObject();
            device.put("deviceId", thisDevice);
            device.put("deviceName", "This device");
            device.put("displayNameV2", records(call.account).displayNames.getOrDefault(thisDevice, "This device"));
            device.put("deviceType", "android");
            device.put("fileCount", 0);
            device.put("backupViews", new JSONArray().fluentAdd(new JSONObject()
                    .fluentPut("driveId", call.account.backupDriveId).fluentPut("view", "file")));
            items.add(device);
        }
        for (Map.Entry<String, List<FileNode>> device : devices(call.account).entrySet()) {
            items.add(deviceItem(call.account, device.getKey(), device.getValue()));
        }
        JSONObject body = new JSONObject();
        body.put("deviceItems", items);
        body.put("appletItems", new JSONArray());
        return body;
    }

    /** A device's backup files in one folder (its top level when no parent is given), newest first. */
    private Object fileList(Call call) {
        Account account = call.account;
        Drive drive = account.drive(call.body().getString("driveId") != null ? call.body().getString("driveId") : account.backupDriveId);
        String deviceId = call.body().getString("deviceId");
        String parentId = call.body().getString("parentFileId");
        JSONArray items = new JSONArray();
        for (FileNode file : drive.all()) {
            String fileDevice = file.extra.getString("device_id");
            boolean inFolder = parentId == null || parentId.isEmpty()
                    ? fileDevice != null && (file.parentFileId == null || drive.find(file.parentFileId) == null
                    || !fileDevice.equals(drive.find(file.parentFileId).extra.getString("device_id")))
                    : parentId.equals(file.parentFileId);
            if (inFolder && !file.trashed && fileDevice != null && (deviceId == null || deviceId.equals(fileDevice))
                    && !records(account).removed.contains(fileDevice)) {
                items.add(file.toModel());
            }
        }
        return new JSONObject().fluentPut("items", items).fluentPut("next_marker", "");
    }

    private Object rename(Call call) {
        String deviceId = call.required("deviceId");
        device(call.account, deviceId);
        records(call.account).displayNames.put(deviceId, call.required("displayName"));
        return new JSONObject();
    }

    private Object remove(Call call) {
        String deviceId = call.required("deviceId");
        device(call.account, deviceId);
        records(call.account).removed.add(deviceId);
        return new JSONObject();
    }
}
