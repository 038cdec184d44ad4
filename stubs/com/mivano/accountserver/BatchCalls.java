// Part of the drive server's stand-in (see AccountServer): the batch endpoint adrive/v4/batch, which
// runs each sub-request on its own sub-URL (/file/move, /file/copy, /file/update, /file/get,
// /file/delete, /recyclebin/trash, /recyclebin/restore; another area adds its own with subRoute),
// and the moves and copies between the backup and resource drives (crossDriveMove/Copy).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BatchCalls {

    /** One sub-request's answer body (sent with status 200); an ApiError gives its status and error. */
    public interface SubHandler {
        Object handle(Call call, JSONObject body);
    }

    private static final Map<String, SubHandler> SUB_ROUTES = new ConcurrentHashMap<>();

    /** Serves a batch sub-URL ("/share_link/cancel"): the call is the batch's, body the sub-request's. */
    public static void subRoute(String url, SubHandler handler) {
        SUB_ROUTES.put(url, handler);
    }

    BatchCalls(AccountServer server) {
        server.route("/adrive/v4/batch", this::batch);
        server.route("/adrive/v2/file/crossDriveMove", call -> cross(call, true));
        server.route("/adrive/v2/file/crossDriveCopy", call -> cross(call, false));
        // Every batch runs to its end before it answers, so no task is ever left running.
        server.route("/adrive/v2/file/getLatestAsyncTask", call -> new JSONObject());
        subRoute("/file/get", (call, body) -> file(call, body).toModel());
        subRoute("/file/update", (call, body) -> FileCalls.update(item(call, body), body).toModel());
        subRoute("/file/move", (call, body) -> {
            FileNode node = item(call, body);
            return node.drive.move(node, toDrive(call, body), body.getString("to_parent_file_id")).toModel();
        });
        subRoute("/file/copy", (call, body) -> {
            FileNode node = item(call, body);
            return node.drive.copy(node, toDrive(call, body), body.getString("to_parent_file_id")).toModel();
        });
        subRoute("/file/delete", (call, body) -> {
            FileNode node = item(call, body);
            node.drive.remove(node);
            return null;
        });
        subRoute("/recyclebin/trash", (call, body) -> RecycleBinCalls.trash(item(call, body)).toModel());
        subRoute("/recyclebin/restore", (call, body) -> {
            FileNode node = call.account.drive(body.getString("drive_id")).find(body.getString("file_id"));
            if (node == null) {
                throw new ApiError(404, "NotFound.FileId", "The resource " + body.getString("file_id") + " cannot be found.");
            }
            return RecycleBinCalls.restore(node).toModel();
        });
    }

    private static FileNode file(Call call, JSONObject body) {
        return call.account.drive(body.getString("drive_id")).get(body.getString("file_id"));
    }

    /** The file that the sub-request works on: any but the drive's top folder. */
    private static FileNode item(Call call, JSONObject body) {
        FileNode node = file(call, body);
        if (node.isRoot()) {
            throw new ApiError(400, "InvalidParameter.FileId", "The input parameter file_id is not valid.");
        }
        return node;
    }

    private static Drive toDrive(Call call, JSONObject body) {
        String toDriveId = body.getString("to_drive_id");
        return call.account.drive(toDriveId == null || toDriveId.isEmpty() ? body.getString("drive_id") : toDriveId);
    }

    private Object batch(Call call) {
        JSONArray responses = new JSONArray();
        JSONArray requests = call.body().getJSONArray("requests");
        for (int i = 0; requests != null && i < requests.size(); i++) {
            JSONObject request = requests.getJSONObject(i);
            JSONObject shared = ShareCalls.batchItem(call.account, request, call.header("x-share-token"));
            if (shared != null) {
                responses.add(shared);
                continue;
            }
            JSONObject body = request.getJSONObject("body") == null ? new JSONObject() : request.getJSONObject("body");
            JSONObject response = new JSONObject();
            response.put("id", request.getString("id"));
            SubHandler handler = SUB_ROUTES.get(request.getString("url"));
            try {
                if (handler == null) {
                    throw new ApiError(404, "NotFound", "not served here: " + request.getString("url"));
                }
                Object answer = handler.handle(call, body);
                response.put("status", answer == null ? 204 : 200);
                if (answer != null) {
                    response.put("body", answer);
                }
            } catch (ApiError e) {
                response.put("status", e.status);
                response.put("body", e.toJson());
            }
            responses.add(response);
        }
        JSONObject answer = new JSONObject();
        answer.put("responses", responses);
        return answer;
    }

    /** Moves or copies from_file_ids of from_drive_id under to_parent_fileId of to_drive_id. */
    private Object cross(Call call, boolean move) {
        JSONObject body = call.body();
        Drive from = call.account.drive(call.required("from_drive_id"));
        Drive to = call.account.drive(call.required("to_drive_id"));
        String toParentId = body.getString("to_parent_fileId") == null ? Drive.ROOT : body.getString("to_parent_fileId");
        JSONArray items = new JSONArray();
        JSONArray ids = body.getJSONArray("from_file_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("source_drive_id", from.id);
            item.put("source_file_id", ids.getString(i));
            try {
                FileNode node = from.get(ids.getString(i));
                FileNode result = move ? from.move(node, to, toParentId) : from.copy(node, to, toParentId);
                item.put("drive_id", result.drive.id);
                item.put("file_id", result.fileId);
                item.put("status", 200);
            } catch (ApiError e) {
                item.put("status", e.status);
                item.put("code", e.code);
                item.put("message", e.getMessage());
            }
            items.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        return answer;
    }
}
