// Part of the drive server's stand-in (see AccountServer): music (adrive/v2/audio/list and
// recentList: the user's audio files; v2/databox/get_audio_play_info: a URL on this server that
// serves the file's bytes; adrive/v1/audio/update: the play cursor).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AudioCalls {
    AudioCalls(AccountServer server) {
        server.route("/adrive/v2/audio/list", call -> {
            List<JSONObject> items = new ArrayList<>();
            for (FileNode audio : VideoCalls.sorted(VideoCalls.files(call.account, call.body(), "audio"), "name asc")) {
                items.add(audio.toModel());
            }
            return VideoCalls.page(items, call.body());
        });
        server.route("/adrive/v2/audio/recentList", call -> VideoCalls.items(VideoCalls.recent(call.account, "audio", call.body())));
        server.route("/v2/databox/get_audio_play_info", call -> {
            FileNode audio = call.account.drive(call.required("drive_id")).get(call.required("file_id"));
            JSONObject template = new JSONObject();
            template.put("template_id", "HQ");
            template.put("status", "finished");
            template.put("url", VideoCalls.playUrl(server, audio));
            JSONArray templates = new JSONArray();
            templates.add(template);
            JSONObject answer = new JSONObject();
            answer.put("template_list", templates);
            return answer;
        });
        server.route("/adrive/v1/audio/update", call -> VideoCalls.update(call.account, call.body()).toModel());
    }
}
