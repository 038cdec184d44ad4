// Stands in for the screen-cast messenger SDK's command (dradelor.sdk.support.messenger.client.core),
// not served: a command for a TV app, with its parameters and event data as JSON.
package dradelor.sdk.support.messenger.client.core;

import org.json.JSONException;
import org.json.JSONObject;

public class EsCommand {

    private final String mType;
    private final String mName;
    private String mPkgName;
    private final JSONObject mParams = new JSONObject();
    private Object mEventData;

    private EsCommand(String type, String name) {
        mType = type;
        mName = name;
    }

    public static EsCommand makeCustomCommand(String eventName) {
        return new EsCommand("custom", eventName);
    }

    public static EsCommand makeEsAppCommand(String pkgName) {
        EsCommand command = new EsCommand("es_app", pkgName);
        command.mPkgName = pkgName;
        return command;
    }

    public EsCommand setPkgName(String pkgName) {
        mPkgName = pkgName;
        return this;
    }

    public EsCommand put(String key, String value) {
        try {
            mParams.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public EsCommand setEventData(JSONObject eventData) {
        mEventData = eventData;
        return this;
    }

    public EsCommand setEventData(CmdArgs eventData) {
        mEventData = eventData.toJson();
        return this;
    }

    /**
     * Arguments for a TV app's page, under the page's name.
     */
    public static class CmdArgs {
        private final String mName;
        private final JSONObject mArgs = new JSONObject();

        public CmdArgs(String name) {
            mName = name;
        }

        public CmdArgs put(String key, Object value) {
            try {
                mArgs.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("name", mName);
                json.put("args", mArgs);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}
