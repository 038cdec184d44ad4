// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.mtop.domain;

public class MtopResponse {
    private final String retCode;
    private final String retMsg;
    private final byte[] bytedata;

    public MtopResponse(String retCode, String retMsg, byte[] bytedata) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.bytedata = bytedata;
    }

    public boolean isApiSuccess() {
        return "SUCCESS".equals(retCode);
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    // The failure categories the SDK sorts its error codes into; the stand-in's own code is in none.
    public boolean is41XResult() {
        return false;
    }

    public boolean isApiLockedResult() {
        return false;
    }

    public boolean isExpiredRequest() {
        return false;
    }

    public boolean isNetworkError() {
        return false;
    }

    public boolean isNoNetwork() {
        return false;
    }

    public boolean isMtopSdkError() {
        return false;
    }

    public boolean isSessionInvalid() {
        return false;
    }

    public boolean isMtopServerError() {
        return false;
    }

    public org.json.JSONObject getDataJsonObject() {
        if (bytedata == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(new String(bytedata)).optJSONObject("data");
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
