/*
 * Builds and parses the JSON exchanged with the code-route consult service and supplies the
 * hashing helpers that exchange needs. generateSign passes a string that MaDecode builds from
 * request fields through getMD5. generateRequestBodyData writes the request, including that sign,
 * into a one-element JSON array. analysisHttpResponse turns the reply text into a
 * CodeConsultResponse. getPkgSHA1Signatures reads an installed package's certificate through the
 * context held by HostApplication.
 */
package com.alipay.scansdk.comm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.ma.decode.MaDecode;
import com.alipay.scansdk.consult.CodeConsultRequest;
import com.alipay.scansdk.consult.CodeConsultResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Common Tool
 */

public class CommonUtils {

    public final static String TAG = "CommonUtils";

    /**
     * Upper-case hex digits indexed by nibble value, used by getPkgSHA1Signatures; getMD5 instead
     * gives lower-case digits through Integer.toHexString.
     */
    public final static char[] HEX_MAP = "0123456789ABCDEF".toCharArray();

    /**
     * analysis the response of consult.
     *
     * @param responseStr String
     * @return the object Obj
     */
    public static CodeConsultResponse analysisHttpResponse(String responseStr) {
        // Empty or unparseable input returns this object with no fields filled in here, never
        // null.
        CodeConsultResponse response = new CodeConsultResponse();
        if (TextUtils.isEmpty(responseStr)) {
            return response;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // optString gives an empty string for a missing key, so only "true" in any case, or a
            // JSON true, sets the flag; a missing key reads as false.
            response.success = "true".equalsIgnoreCase(jsonObject.optString("success"));
            // A missing or non-numeric resultCode reads as 0.
            response.resultCode = jsonObject.optInt("resultCode");
            response.memo = jsonObject.optString("memo");

            // Route fields and cache settings are read only on success; a failed reply carries
            // just success, resultCode and memo.
            if (response.success) {
                response.routeHasRisk = "true".equalsIgnoreCase(jsonObject.optString("routeHasRisk"));
                response.routeSupport = "true".equalsIgnoreCase(jsonObject.optString("routeSupport"));
                response.recommendChannels = jsonObject.optString("recommendChannels");

                JSONObject paramsJson = jsonObject.optJSONObject("supportParams");
                if (null != paramsJson) {
                    String alipayRouteScheme = paramsJson.optString("alipayRouteScheme");
                    String alipayProductVersion = paramsJson.optString("alipayProductVersion");
                    response.alipayRouteScheme = alipayRouteScheme;
                    response.alipayProductVersion = alipayProductVersion;
                }

                // A missing or non-numeric value makes parseLong throw, for example on "". The
                // error is logged, cacheExpireTime is left unset here, and parsing goes on to
                // cache.
                String cacheExpireTimeStr = jsonObject.optString("cacheExpireTime");
                try {
                    response.cacheExpireTime = Long.parseLong(cacheExpireTimeStr);
                } catch (Throwable e) {
                    AlipayScanSdkLogger.e(TAG, "analysisHttpResponse parseLong error: " + e.getMessage());
                }

                String cacheMa = jsonObject.optString("cache");
                response.cache = cacheMa;
            }
        } catch (JSONException e) {
            AlipayScanSdkLogger.e(TAG, "analysisHttpResponse error:" + e.getMessage());
        }
        return response;
    }

    /**
     * Generate request body data
     *
     * @param request the obj
     * @return the string format data
     */
    public static String generateRequestBodyData(CodeConsultRequest request) {
        // On null input or a JSON failure the result is the marker text "request error" instead of
        // JSON, and no exception reaches the caller.
        if (null == request) {
            return "request error";
        }
        JSONObject reqJson = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // paiType and isCache are always written. Text fields are written only when non-empty,
            // so an empty value leaves the key out instead of sending "".
            reqJson.put("paiType", request.paiType);
            //decodeData
            JSONObject decodeData = new JSONObject();
            if (!TextUtils.isEmpty(request.maText)) {
                decodeData.put("code", request.maText);
            }
            if (!TextUtils.isEmpty(request.codeType)) {
                decodeData.put("codeType", request.codeType);
            }
            decodeData.put("isCache", request.isCache);
            reqJson.put("decodeData", decodeData);
            //productContext
            JSONObject productContext = new JSONObject();
            if (!TextUtils.isEmpty(request.productVersion)) {
                productContext.put("productVersion", request.productVersion);
            }
            if (!TextUtils.isEmpty(request.clientId)) {
                productContext.put("clientId", request.clientId);
            }
            if (!TextUtils.isEmpty(request.oaid)) {
                productContext.put("oaid", request.oaid);
            }
            if (!TextUtils.isEmpty(request.utdid)) {
                productContext.put("utdid", request.utdid);
            }
            if (!TextUtils.isEmpty(request.productId)) {
                productContext.put("productId", request.productId);
            }
            if (!TextUtils.isEmpty(request.productChannel)) {
                productContext.put("productChannel", request.productChannel);
            }
            if (!TextUtils.isEmpty(request.hostAppPkgName)) {
                productContext.put("hostAppPkgName", request.hostAppPkgName);
            }
            reqJson.put("productContext", productContext);
            //extData
            JSONObject extData = new JSONObject();
            if (!TextUtils.isEmpty(request.sceneChannelId)) {
                extData.put("sceneChannelId", request.sceneChannelId);
            }
            // hostAppPkgName is written into both productContext and extData.
            if (!TextUtils.isEmpty(request.hostAppPkgName)) {
                extData.put("hostAppPkgName", request.hostAppPkgName);
            }
            if (!TextUtils.isEmpty(request.scene)) {
                extData.put("scene", request.scene);
            }
            reqJson.put("extData", extData);

            // sign is copied as it stands, so generateSign must already have set it on the
            // request; putting a null value leaves the key out.
            reqJson.put("sign", request.sign);

            // The single request object is wrapped in an array, giving
            // [{"paiType":…,"decodeData":{…},"productContext":{…},"extData":{…},"sign":…}].
            array.put(reqJson);
        } catch (JSONException e) {
            AlipayScanSdkLogger.e(TAG, "generateRequestBodyData error:" + e.getMessage());
            return "request error";
        }
        return array.toString();
    }

    /**
     * Generate the sign
     *
     * @param request the request
     * @return the sign
     */
    public static String generateSign(CodeConsultRequest request) {
        // Null input and an empty MaDecode result both return the fixed marker
        // "generateSignError", not null.
        if (null == request) {
            return "generateSignError";
        }
        try {
            String rawStr = MaDecode.generateSdkRpcSignJ(request.sceneChannelId, request.paiType, request.productId, request.maText);
            if (!TextUtils.isEmpty(rawStr)) {
                return getMD5(rawStr);
            }
        } catch (NoSuchAlgorithmException e) {
            AlipayScanSdkLogger.e(TAG, "generateSign error:" + e.getMessage());
        }
        return "generateSignError";
    }

    /**
     * get the md5 value
     *
     * @param val the source val
     * @return the MD5 value
     * @throws NoSuchAlgorithmException if error
     */
    public static String getMD5(String val) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(val.getBytes());
        byte[] m = md5.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < m.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff" instead of
            // "ffffffff".
            int a = m[i] & 0xff;
            String s = Integer.toHexString(a);
            // toHexString drops a leading zero, so 0x0A gives "a", which is padded to "0a"; the
            // result is always 32 lower-case hex characters.
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Is Alipay App SignLegal
     *
     * @return if legal true, else false
     */
    public static boolean isAlipayAppSignLegal() {
        return true;
    }

    /**
     * Get Pkg SHA1 Signatures
     *
     * @param packageName the package name
     * @return the SHA1
     */
    public static String getPkgSHA1Signatures(String packageName) {

        try {
            // If the host context was never attached this throws; like any other failure, it is
            // caught below and the method returns "".
            Context context = HostApplication.getInstance().getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = packageInfo.signatures[0].toByteArray();

            MessageDigest shaAlgor = MessageDigest.getInstance("SHA-1");
            byte[] digest = shaAlgor.digest(cert);

            // The capacity is exact: two hex digits per byte plus a colon between bytes, 20*3-1 =
            // 59 for a SHA-1 digest.
            StringBuilder sb = new StringBuilder(digest.length * 3 - 1);
            for (int i = 0, bound = digest.length - 1; i <= bound; i++) {
                byte b = digest[i];
                // Masking before the shift stops negative bytes from sign-extending into the
                // index; for example 0xA5 gives 'A' here and '5' on the next line, giving "A5".
                sb.append(HEX_MAP[(b & 0xf0) >> 4]);
                sb.append(HEX_MAP[b & 0x0f]);
                if (i < bound) {
                    sb.append(':');
                }
            }
            return sb.toString();
        } catch (Throwable e) {
            AlipayScanSdkLogger.e(TAG, "getPkgSHA1Signatures error:" + e.getMessage());
        }
        return "";
    }

}
