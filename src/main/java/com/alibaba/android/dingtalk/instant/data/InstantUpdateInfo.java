/*
 * Turns a JSON update response into patch metadata and passes part of it on as a PatchInfo. parse
 * walks the nesting data → instantpatch and returns null if any level is missing or the text is
 * not JSON. parseJson2InstantUpdateInfo then fills the fields, stopping early when the entry is a
 * rollback. convertToPatchInfo copies the version, priority and checksum fields and maps the beta
 * flag to a PublishType value.
 */
package com.alibaba.android.dingtalk.instant.data;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.instant.PublishType;
import com.android.alibaba.ip.common.PatchInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

public class InstantUpdateInfo implements Serializable {
    /**
     * Download address in use: httpsUrl when given, else patchUrl, else empty; the httpsUrl field
     * stays empty unless the JSON had that key.
     */
    private String patchUrl;
    private String httpsUrl;
    private long size;
    private int priority;
    private String baseVersion;
    private boolean beta;
    private String type;
    private int patchVersion;
    private String md5;
    /**
     * When true, every other field keeps its Java default (null text, zero, false), because
     * parsing stops at the rollback flag.
     */
    private boolean rollback;

    /**
     * Returns null for malformed JSON (the exception is only printed), a missing data object, or a
     * missing instantpatch object; for example {"data":{}} gives null.
     */
    public static InstantUpdateInfo parse(String jsonObjStr) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonObjStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj == null) {
            return null;
        }
        JSONObject dataObj = jsonObj.optJSONObject("data");
        if (dataObj == null) {
            return null;
        }
        JSONObject instantPatchObj = dataObj.optJSONObject("instantpatch");
        if (instantPatchObj == null) {
            return null;
        }
        InstantUpdateInfo info = parseJson2InstantUpdateInfo(instantPatchObj);
        Logger.log("[InstantUpdateInfo] parse:", info != null ? info.toString() : "");
        return info;
    }

    private static InstantUpdateInfo parseJson2InstantUpdateInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        InstantUpdateInfo info = new InstantUpdateInfo();
        // optBoolean yields false when the key is absent, so only an explicit rollback entry takes
        // this early return.
        boolean rollback = jsonObj.optBoolean("rollback");
        if (rollback) {
            info.rollback = true;
            return info;
        }

        info.beta = jsonObj.optBoolean("beta");
        String httpsUrl = jsonObj.optString("httpsUrl");
        String patchUrl = jsonObj.optString("patchUrl");
        // optString returns "" for an absent key, so emptiness decides the source: with both keys
        // set, httpsUrl fills both fields; with only patchUrl, getHttpsUrl later returns "".
        if (!TextUtils.isEmpty(httpsUrl)) {
            info.patchUrl = httpsUrl;
            info.httpsUrl = httpsUrl;
        } else if (!TextUtils.isEmpty(patchUrl)) {
            info.patchUrl = patchUrl;
            info.httpsUrl = "";
        } else {
            info.patchUrl = "";
            info.httpsUrl = "";
        }

        // Absent numbers read as 0 and absent strings as "", so a non-rollback result never has
        // null text fields.
        info.size = jsonObj.optLong("size");
        info.priority = jsonObj.optInt("priority");
        info.baseVersion = jsonObj.optString("baseVersion");
        info.type = jsonObj.optString("type");
        info.patchVersion = jsonObj.optInt("patchVersion");
        info.md5 = jsonObj.optString("md5");
        return info;
    }

    /**
     * Carries over only patchVersion, baseVersion, priority and md5, plus the publish type; URLs,
     * size, type and rollback are not copied. A rollback object yields a null baseVersion and md5
     * and zero numbers.
     */
    public PatchInfo convertToPatchInfo() {
        PatchInfo info = new PatchInfo();
        info.patchVersion = this.patchVersion;
        info.baseVersion = this.baseVersion;
        info.priority = this.priority;
        info.md5 = md5;
        PublishType publishType;
        if (this.beta) {
            publishType = PublishType.BETA;
        } else {
            publishType = PublishType.RELEASE;
        }
        info.publishType = publishType.getValue();
        Logger.log("[InstantUpdateInfo] convertToPatchInfo :patchInfo[patchVersion=", String.valueOf(info.patchVersion), ", baseVersion=", info.baseVersion, ", priority=", String.valueOf(info.priority), ",md5=", info.md5, ", publishType=", String.valueOf(info.publishType));
        return info;
    }

    public String getBaseVersion() {
        return this.baseVersion;
    }

    public String getHttpsUrl() {
        return this.httpsUrl;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getPatchUrl() {
        return this.patchUrl;
    }

    public int getPatchVersion() {
        return this.patchVersion;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    public boolean isBeta() {
        return this.beta;
    }

    public boolean isRollback() {
        return this.rollback;
    }

    public String toString() {
        return "InstantUpdateInfo{patchUrl='" + this.patchUrl + "', httpsUrl='" + this.httpsUrl + "', size=" + this.size + ", priority=" + this.priority + ", baseVersion='" + this.baseVersion + "', beta=" + this.beta + ", type='" + this.type + "', patchVersion=" + this.patchVersion + ", md5='" + this.md5 + "', rollback=" + this.rollback + "}";
    }
}
