// Stands in for the WindVane SDK (android.taobao.windvane, not served): the result a plugin sends
// back to the page: its data and whether it succeeded.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    private JSONObject data = new JSONObject();
    private boolean success;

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
        success = true;
    }
}
