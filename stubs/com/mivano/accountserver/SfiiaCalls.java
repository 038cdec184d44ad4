// Part of the drive server's stand-in (see AccountServer): the photos found in the folders of the
// user's file drives (adrive/v1/sfiia/*). A folder shows here when it holds image files of its own;
// it lists its newest images, and the user may hide it (the hidden ones are listed apart). The
// drive's images by time, a folder's images, and the count of images on view are served as well.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SfiiaCalls {
    /** How many of its newest images a folder shows. */
    private static final int LATEST = 12;

    /** The folders (drive id + file id) that the user has hidden. */
    static final class HiddenFolders {
        final Set<String> keys = new HashSet<>();
    }

    SfiiaCalls(AccountServer server) {
        server.route("/adrive/v1/sfiia/list_folder", this::listFolders);
        server.route("/adrive/v1/sfiia/hide_folder", this::hideFolder);
        server.route("/adrive/v1/sfiia/list_folder_image", this::listFolderImages);
        server.route("/adrive/v1/sfiia/list_image", this::listImages);
        server.route("/adrive/v1/sfiia/get_recommends", this::recommends);
    }

    private static Set<String> hidden(Account account) {
        return account.area(HiddenFolders.class, HiddenFolders::new).keys;
    }

    private static String key(Drive drive, String folderId) {
        return drive.id + "/" + folderId;
    }

    private static boolean isImage(FileNode node) {
        return !node.isFolder() && !node.trashed && !node.extra.containsKey("upload_id") && "image".equals(node.category());
    }

    private static final Comparator<FileNode> NEWEST_FIRST = Comparator.comparingLong((FileNode node) -> node.createdAt).reversed();

    /** The drive's images grouped by the folder that holds them (the root left out), newest first. */
    private static Map<FileNode, List<FileNode>> folders(Drive drive) {
        Map<FileNode, List<FileNode>> folders = new LinkedHashMap<>();
        List<FileNode> images = new ArrayList<>();
        for (FileNode node : drive.all()) {
            if (isImage(node) && !Drive.ROOT.equals(node.parentFileId)) {
                images.add(node);
            }
        }
        images.sort(NEWEST_FIRST);
        for (FileNode image : images) {
            FileNode folder = drive.find(image.parentFileId);
            if (folder != null && !folder.trashed) {
                folders.computeIfAbsent(folder, f -> new ArrayList<>()).add(image);
            }
        }
        return folders;
    }

    private JSONObject listFolders(Call call) {
        JSONObject request = call.body();
        List<Drive> drives = new ArrayList<>();
        JSONArray driveIds = request.getJSONArray("drive_id_list");
        if (driveIds != null && !driveIds.isEmpty()) {
            for (Object id : driveIds) {
                drives.add(call.account.drive(String.valueOf(id)));
            }
        } else {
            drives.add(call.account.drive(call.required("drive_id")));
        }
        boolean wantHidden = request.getBooleanValue("hidden");
        Set<String> hidden = hidden(call.account);
        List<JSONObject> items = new ArrayList<>();
        for (Drive drive : drives) {
            for (Map.Entry<FileNode, List<FileNode>> entry : folders(drive).entrySet()) {
                FileNode folder = entry.getKey();
                boolean isHidden = hidden.contains(key(drive, folder.fileId));
                if (isHidden == wantHidden) {
                    items.add(folderModel(drive, folder, entry.getValue(), isHidden));
                }
            }
        }
        Comparator<JSONObject> order = Comparator.comparing(item -> item.getString(
                "name".equals(request.getString("order_by")) ? "name" : "created_at"));
        items.sort("ASC".equalsIgnoreCase(request.getString("order_direction")) ? order : order.reversed());
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.page(items, request.getString("marker"), request.getInteger("limit"), body));
        return body;
    }

    private static JSONObject folderModel(Drive drive, FileNode folder, List<FileNode> images, boolean hidden) {
        JSONArray path = new JSONArray();
        for (FileNode node : drive.path(folder.fileId)) {
            JSONObject step = new JSONObject();
            step.put("drive_id", drive.id);
            step.put("file_id", node.fileId);
            step.put("name", node.name);
            path.add(step);
        }
        JSONObject model = new JSONObject();
        model.put("drive_id", drive.id);
        model.put("file_id", folder.fileId);
        model.put("name", folder.name);
        model.put("description", folder.description == null ? "" : folder.description);
        model.put("hidden", hidden);
        model.put("image_count", images.size());
        model.put("latest_images", AlbumCalls.models(images.subList(0, Math.min(LATEST, images.size()))));
        model.put("path", path);
        model.put("created_at", FileNode.time(folder.createdAt));
        return model;
    }

    private JSONObject hideFolder(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        FileNode folder = drive.get(call.required("file_id"));
        if (call.body().getBooleanValue("hidden")) {
            hidden(call.account).add(key(drive, folder.fileId));
        } else {
            hidden(call.account).remove(key(drive, folder.fileId));
        }
        return new JSONObject();
    }

    private JSONObject listFolderImages(Call call) {
        Drive drive = call.account.drive(call.required("drive_id"));
        FileNode folder = drive.get(call.required("folder_id"));
        List<FileNode> images = new ArrayList<>();
        for (FileNode node : drive.children(folder.fileId)) {
            if (isImage(node)) {
                images.add(node);
            }
        }
        images.sort(NEWEST_FIRST);
        JSONObject body = new JSONObject();
        body.put("total_count", images.size());
        body.put("items", AlbumCalls.models(AlbumCalls.page(images, call.body().getString("marker"),
                call.body().getInteger("limit"), body)));
        return body;
    }

    /** The images on view: those of the folders that the user has not hidden, newest first. */
    private static List<FileNode> shownImages(Account account, Drive drive) {
        Set<String> hidden = hidden(account);
        List<FileNode> images = new ArrayList<>();
        for (Map.Entry<FileNode, List<FileNode>> entry : folders(drive).entrySet()) {
            if (!hidden.contains(key(drive, entry.getKey().fileId))) {
                images.addAll(entry.getValue());
            }
        }
        images.sort(NEWEST_FIRST);
        return images;
    }

    private JSONObject listImages(Call call) {
        List<FileNode> images = shownImages(call.account, call.account.drive(call.required("drive_id")));
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.models(AlbumCalls.page(images, call.body().getString("marker"),
                call.body().getInteger("limit"), body)));
        return body;
    }

    private JSONObject recommends(Call call) {
        List<FileNode> images = shownImages(call.account, call.account.drive(call.required("drive_id")));
        JSONObject body = new JSONObject();
        body.put("items", AlbumCalls.models(images.subList(0, Math.min(LATEST, images.size()))));
        body.put("total_image_count", images.size());
        return body;
    }
}
