/*
 * Wraps three JSON POST endpoints of an upload flow: create file, get upload URL and complete.
 * Each request goes to the host from TransferConfig through HTTPUtils, and the reply is parsed
 * with fastjson into FileInfoData. Callers share one instance from getInstance, and the
 * package-private methods limit use to this package. All three return null when HTTPUtils gives no
 * response. createFile turns a non-201 reply into a FileInfoData holding the status and the body's
 * "code" field, while the other two return null on anything but 200.
 */
package com.mivano.databox.transfer.plugin.upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.mivano.databox.transfer.plugin.http.HTTPUtils;
import com.aliyun.databox.utils.SDLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Response;

public class UploadingApi {

    static final String CREATE_FILE = "/v2/file/create";
    static final String UPLOAD_URL = "/v2/file/get_upload_url";
    static final String FILE_COMPLETE = "/v2/file/complete";

    private UploadingApi() { }

    public static final UploadingApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * class, and the JVM does that once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final UploadingApi INSTANCE = new UploadingApi();
    }

    FileInfoData createFile(Map<String, Object> map) throws IOException {
        String endpoint = TransferConfig.getInstance().getHost();
        Response response = HTTPUtils.getInstance().postJsonData(endpoint, CREATE_FILE, map);
        if (response == null) {
            return null;
        }
        try {
            // An OkHttp body can be read only once, so it is kept in responseStr and reused for
            // both logging and parsing.
            String responseStr = response.body().string();
            SDLog.d("API header: ", response.headers().toString());
            SDLog.d("API body: ", responseStr);
            // Creation counts as success only with 201 Created. The HTTP status is copied into
            // code so callers can tell this result apart from the failure object below.
            if (HttpURLConnection.HTTP_CREATED == response.code()) {
                FileInfoData res = JSON.parseObject(responseStr,FileInfoData.class);
                res.code = response.code();
                return res;
            } else {
                // A failure still returns a non-null object. code holds the HTTP status (for
                // example 409), and errorCode holds the "code" string of a JSON error body.
                // errorCode stays unset when the body is empty or is not parseable JSON.
                FileInfoData res = new FileInfoData();
                res.code = response.code();
                if (!TextUtils.isEmpty(responseStr)) {
                    try {
                        res.errorCode = JSON.parseObject(responseStr).getString("code");
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                return res;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    FileInfoData getUploadUrl(Map<String, Object> map) throws IOException {
        String endpoint = TransferConfig.getInstance().getHost();
        Response response = HTTPUtils.getInstance().postJsonData(endpoint, UPLOAD_URL, map);
        if (response == null) {
            return null;
        }
        try {
            String responseStr = response.body().string();
            SDLog.d("API header: ", response.headers().toString());
            SDLog.d("API body: ", responseStr);

            // Unlike createFile, this expects 200 and sets no code on the result. Every other
            // status, and any parse exception caught below, falls through to return null.
            if (HttpURLConnection.HTTP_OK == response.code()) {
                FileInfoData res = JSON.parseObject(responseStr,FileInfoData.class);
                return res;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    FileInfoData fileComplete(Map<String, Object> map) throws IOException {
        String endpoint = TransferConfig.getInstance().getHost();
        Response response = HTTPUtils.getInstance().postJsonData(endpoint, FILE_COMPLETE, map);
        if (response == null) {
            return null;
        }
        try {
            String responseStr = response.body().string();
            SDLog.d("API header: ", response.headers().toString());
            SDLog.d("API body: ", responseStr);

            // Same contract as getUploadUrl: only 200 yields a parsed object, and everything else
            // ends in null.
            if (HttpURLConnection.HTTP_OK == response.code()) {
                FileInfoData res = JSON.parseObject(responseStr,FileInfoData.class);
                return res;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
