// Part of the drive server's stand-in (see AccountServer): backing up a phone's folders (file
// backup). Each device (utdid) and source (the app's folder label, e.g. WeChat) has its backup folder
// in the user's backup drive, <device type>/<source>, made at its first systemFileInfo and tagged
// with the device (FileNode.extra "device_id", "device_name"). backup/update records which local
// files (folder path and name) the device has backed up; backup/infos answers, for one local folder,
// the recorded files still in the source's backup folder, with their content hash.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FileBackupCalls {

    /** A user's file backups: each device's source folders and its recorded local files. */
    static final class Records {
        /** "utdid/source" to the id of that backup folder (in the backup drive). */
        final Map<String, String> folders = new HashMap<>();
        /** utdid to its backed-up local files, "path/name". */
        final Map<String, Set<String>> files = new HashMap<>();
    }

    FileBackupCalls(AccountServer server) {
        server.route("/adrive/v1/file/systemFileInfo", this::systemFileInfo);
        server.route("/adrive/v1/file/backup/update", this::update);
        server.route("/adrive/v1/file/backup/infos", this::infos);
    }

    private static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    private static Drive backupDrive(Account account) {
        if (account.backupDriveId == null) {
            throw ApiError.notFound("Drive", "backup");
        }
        return account.drive(account.backupDriveId);
    }

    /** The source's backup folder of that device, made (again, if it was removed) when needed. */
    private static FileNode folder(Account account, String utdid, String source, String deviceType) {
        FileNode folder = existingFolder(account, utdid, source);
        if (folder != null) {
            return folder;
        }
        Drive drive = backupDrive(account);
        FileNode device = drive.create(Drive.ROOT, deviceType, FileNode.FOLDER, "ignore");
        folder = drive.create(device.fileId, source, FileNode.FOLDER, "ignore");
        for (FileNode node : new FileNode[]{device, folder}) {
            node.extra.put("device_id", utdid);
            node.extra.put("device_name", deviceType);
        }
        records(account).folders.put(utdid + "/" + source, folder.fileId);
        return folder;
    }

    /** The source's backup folder of that device, or null while there is none (or it was removed). */
    private static FileNode existingFolder(Account account, String utdid, String source) {
        Drive drive = backupDrive(account);
        FileNode folder = drive.find(records(account).folders.get(utdid + "/" + source));
        return folder != null && !folder.trashed && drive.find(folder.parentFileId) != null ? folder : null;
    }

    private Object systemFileInfo(Call call) {
        String deviceType = call.body().getString("device_type");
        FileNode folder = folder(call.account, call.required("utdid"), call.required("source"),
                deviceType == null || deviceType.isEmpty() ? "Android" : deviceType);
        JSONObject body = new JSONObject();
        body.put("drive_id", folder.drive.id);
        body.put("file_id", folder.fileId);
        body.put("name", folder.name);
        StringBuilder path = new StringBuilder();
        for (FileNode node : folder.drive.path(folder.fileId)) {
            path.insert(0, "/" + node.name);
        }
        body.put("path", path.toString());
        return body;
    }

    private Object update(Call call) {
        String utdid = call.required("utdid");
        JSONArray infos = call.body().getJSONArray("file_infos");
        Set<String> files = records(call.account).files.computeIfAbsent(utdid, id -> new LinkedHashSet<>());
        for (int i = 0; infos != null && i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            String name = info.getString("name");
            if (name == null || name.isEmpty()) {
                throw new ApiError(400, "InvalidParameter.name", "The input parameter name is not valid.");
            }
            files.add(info.getString("path") + "/" + name);
            for (FileNode file : deviceFiles(call.account, utdid, name)) {
                file.extra.put("device_id", utdid);
            }
        }
        return new JSONObject();
    }

    /** The device's backed-up files of that name, in any of its source folders. */
    private static List<FileNode> deviceFiles(Account account, String utdid, String name) {
        List<FileNode> found = new ArrayList<>();
        Drive drive = backupDrive(account);
        for (Map.Entry<String, String> folder : records(account).folders.entrySet()) {
            if (folder.getKey().startsWith(utdid + "/") && drive.find(folder.getValue()) != null) {
                FileNode file = drive.named(folder.getValue(), name);
                if (file != null && !file.isFolder()) {
                    found.add(file);
                }
            }
        }
        return found;
    }

    /** One page (offset, limit) of the files backed up from one local folder of the device. */
    private Object infos(Call call) {
        String utdid = call.required("utdid");
        String path = call.required("path");
        FileNode folder = existingFolder(call.account, utdid, call.required("source"));
        List<JSONObject> all = new ArrayList<>();
        for (String file : records(call.account).files.getOrDefault(utdid, new LinkedHashSet<>())) {
            int slash = file.lastIndexOf('/');
            FileNode node = folder != null && file.substring(0, slash).equals(path)
                    ? folder.drive.named(folder.fileId, file.substring(slash + 1)) : null;
            if (node != null && !node.isFolder()) {
                JSONObject item = new JSONObject();
                item.put("name", node.name);
                item.put("updated_at", FileNode.time(node.updatedAt));
                item.put("content_hash", CleanUpCalls.contentHash(node));
                all.add(item);
            }
        }
        int offset = Math.max(0, call.body().getIntValue("offset"));
        int limit = call.body().getIntValue("limit") > 0 ? call.body().getIntValue("limit") : 50;
        List<JSONObject> page = offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + limit));
        JSONObject body = new JSONObject();
        body.put("path", path);
        body.put("items", new JSONArray(new ArrayList<>(page)));
        body.put("count", page.size());
        return body;
    }
}
