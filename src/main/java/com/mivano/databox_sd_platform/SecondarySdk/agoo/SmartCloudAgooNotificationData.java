/*
 * Parsed form of a pushed message body, carried as a Serializable extra inside the notification
 * PendingIntents. The constructor reads title, text, ticker, url, img and sound as strings and
 * exts as an object. isValid requires both title and text.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

class SmartCloudAgooNotificationData implements Serializable {
    String msgId = null;
    String title = null;
    String content = null;
    String sound = null;
    String imageUrl = null;
    String navUrl = null;
    String ticker = null;
    JSONObject exts = null;

    // 从json串里面解析
    SmartCloudAgooNotificationData(String agoId, String jsonContent) {
        this.msgId = agoId;

        JSONObject job = (JSONObject) JSONObject.parse(jsonContent);
        // Any key absent from the JSON leaves its field null: {"title":"Hi"} sets title only, so
        // isValid returns false and no notification is shown.
        if (job != null) {
            title = job.getString("title");
            content = job.getString("text");
            ticker = job.getString("ticker");
            navUrl = job.getString("url");
            imageUrl = job.getString("img");
            sound = job.getString("sound");

            exts = job.getJSONObject("exts");
        }
    }

    boolean isValid() {
        // 标题和内容满足才可以
        return title != null && content != null;
    }
}
