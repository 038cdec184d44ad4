// Stands in for the IM SDK's file transfer engine (not served): an upload's result as the map the
// older listeners take.
package com.selrovel.protocol.android;

import com.selrovel.protocol.upload.UploadResult;
import java.util.HashMap;
import java.util.Map;

public class UploadResults {
    public static Map<String, String> toMap(UploadResult result) {
        Map<String, String> map = new HashMap<>();
        if (result != null) {
            map.put("mediaId", result.getMediaId());
            map.put("authMediaId", result.getAuthMediaId());
            map.put("md5", result.getFileMd5());
        }
        return map;
    }
}
