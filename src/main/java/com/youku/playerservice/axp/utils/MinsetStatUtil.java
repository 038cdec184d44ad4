/*
 * Reports the outcome of a miniset page request as a custom analytics event, but only for page
 * version "1.1". It takes the vid list stored in the play params under "vJsons" and stamps each
 * entry with the error code from the matching play-info response. It then sends the serialized
 * array along with a success flag and the page error code. Any exception along the way is caught
 * and printed, so reporting never throws to the caller.
 */
package com.youku.playerservice.axp.utils;

import android.text.TextUtils;

import com.youku.analytics.AnalyticsAgent;
import com.youku.playerservice.axp.playinfo.PlayInfoResponse;
import com.youku.playerservice.axp.playparams.PlayParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计Miniset 大接口使用情况
 */
public class MinsetStatUtil {

    public static void reportMinsetResult(boolean isSuccess, PlayParams playParams, String pageVer, int pageErrorCode,
                                          List<PlayInfoResponse> responses) {

        if (!"1.1".equals(pageVer)) {
            return;
        }

        try {
            // 请求次数上报
            Map<String, String> args = new HashMap<>();
            Map<String, String> errCodeMap = new HashMap<>();

            JSONArray jsonArray = null;
            // Reporting stops silently if "vJsons" is missing or is not a JSONArray.
            Object objArray = playParams.get("vJsons", null);
            if (objArray instanceof JSONArray) {
                jsonArray = (JSONArray) objArray;
            }
            if (jsonArray == null) return;

            // 失败原因
            if (responses != null && responses.size() > 0) {
                for (PlayInfoResponse response : responses) {

                    // Responses are matched by their UPS cache key, which is used as the vid; an
                    // empty error code is recorded as "0".
                    if (response.getUpsInfo() != null && !TextUtils.isEmpty(response.getUpsInfo().getCacheKey())) {

                        String qGetErrorCode = response.getUpsInfo().getQGetErrorCode();

                        String vid = response.getUpsInfo().getCacheKey();

                        errCodeMap.put(vid, TextUtils.isEmpty(qGetErrorCode) ? "0" : qGetErrorCode);
                    }

                }
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // vid
                // msgcode
                String vid = object.getString("vid");

                String code = errCodeMap.get(vid);

                // Entries whose vid has no matching response are left unchanged; put modifies the
                // array fetched from the params in place.
                if (!TextUtils.isEmpty(code)) {
                    object.put("msgcode", code);
                }

            }
            args.put("vids", jsonArray.toString());

            // Success sends "1" with an empty errorCode; failure sends "0" with the page error
            // code, so 404 is sent as "404".
            if (isSuccess) {
                // 成功
                args.put("errorCode", "");
                AnalyticsAgent.utCustomEvent("page_pugv_miniset", 19999, "miniset_count", "1", "", args);

            } else {
                // 失败
                args.put("errorCode", String.valueOf(pageErrorCode));
                AnalyticsAgent.utCustomEvent("page_pugv_miniset", 19999, "miniset_count", "0", "", args);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
