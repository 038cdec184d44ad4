/*
 * Describes one preview entry: an id, a file path, a time in milliseconds, and either an optional
 * key and iv or a byte offset. parseFromJson builds a list of entries from one of two JSON shapes,
 * and generatePreviewOption writes one entry back out as a JSON string with an output image path
 * and two ints added. Neither method throws on JSON errors.
 */
package com.MelvaLor.Apollo.preview;

import android.text.TextUtils;

import com.MelvaLor.Apollo.annotations.Keep;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PreviewInfo {

    public PreviewInfo(int id, String filePath, long timeMs , String key, String iv) {
        this.mId = id;
        this.mFilePath = filePath;
        this.mTimeMs = timeMs;
        this.mKey = key;
        this.mIv = iv;
    }

    public PreviewInfo(int id, String filePath, long timeMs, long offset) {
        this.mId = id;
        this.mFilePath = filePath;
        this.mTimeMs = timeMs;
        this.mBytePosition = offset;
    }

    /**
     * The -1 defaults mark fields a constructor did not set; the key/iv constructor leaves
     * mBytePosition at -1, which generatePreviewOption still emits as "pos":"-1".
     */
    public int mId = 0;
    public String mFilePath = "";
    public long mTimeMs = -1L;
    public String mKey;
    public String mIv;
    public long mBytePosition = -1L;

    public String generatePreviewOption(String outputImage, int degree, int quality) {
        JSONObject json = new JSONObject();
        try {
            // Every numeric value is written as a JSON string rather than a number, and degree
            // goes under "width" while quality goes under "height".
            json.put("id", String.valueOf(mId));
            json.put("path", mFilePath);
            json.put("time", String.valueOf(mTimeMs));
            json.put("pos", String.valueOf(mBytePosition));
            json.put("image_path", outputImage);
            json.put("width", String.valueOf(degree));
            json.put("height", String.valueOf(quality));
            // Key and iv are left out when null or empty, so entries from the offset constructor,
            // or parsed without a "key" (optString gives ""), carry neither.
            if(!TextUtils.isEmpty(mKey)) {
                json.put("key", mKey);
            }
            if(!TextUtils.isEmpty(mIv)) {
                json.put("iv", mIv);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        return json.toString();
    }

    public static ArrayList<PreviewInfo> parseFromJson(String str) {
        ArrayList<PreviewInfo> previewInfos = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(str);
            // A present, non-null "ts" selects the segment shape; otherwise "path" and "infos" are
            // read. Each segment path is dir and name joined with no separator, e.g. "/m/" +
            // "0.ts" gives "/m/0.ts".
            if (!json.isNull("ts")) {
                String m3u8Dir = json.optString("dir");
                JSONArray jsonArray = json.optJSONArray("ts");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        int no = obj.optInt("no");
                        String name = obj.optString("name");
                        long time = obj.optLong("start");
                        String key = obj.optString("key");
                        String iv = obj.optString("iv");
                        PreviewInfo pi = new PreviewInfo(no, m3u8Dir + name, time, key, iv);
                        previewInfos.add(pi);
                    }
                }
            }else {
                String mediaPath = json.optString("path");
                JSONArray jsonArray = json.optJSONArray("infos");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        int id = obj.optInt("id");
                        long time = obj.optLong("time");
                        long offset = obj.optLong("pos");
                        PreviewInfo pi = new PreviewInfo(id, mediaPath, time, offset);
                        previewInfos.add(pi);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed string or a non-object array element ends parsing; entries added before
            // it are kept, and the returned list is never null.
            e.printStackTrace();
        }
        return previewInfos;
    }

}
