// Stands in for the WindVane SDK (android.taobao.windvane, not served): the result a plugin sends back
// to the page: a JSON object with its data and "ret".
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";

    private JSONObject data = new JSONObject();
    private String ret = FAIL;

    public void addData(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public void setSuccess() {
        ret = SUCCESS;
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject(data.toString());
            json.put("ret", ret);
            return json.toString();
        } catch (JSONException e) {
            return data.toString();
        }
    }
}
