// Stands in for the NUI speech SDK (com.alibaba.idst.nui, not served): the native speech synthesis
// and recognition engine. It is not here, so initialising it fails, and synthesis and recognition
// dialogs fail until it is initialised; parameters are kept as set.
package com.alibaba.idst.nui;

import java.util.HashMap;
import java.util.Map;

public class NativeNui {
    /** The engine's code for a call made before a successful initialisation. */
    public static final int ERROR_NOT_INITIALIZED = 240011;
    /** The engine's code when its native library is missing. */
    public static final int ERROR_ENGINE_UNAVAILABLE = 240001;

    private static NativeNui instance;

    private final Constants.ModeType modeType;
    private final Map<String, String> params = new HashMap<>();
    private String dialogParams = "";

    /** The shared recognition engine. */
    public static synchronized NativeNui GetInstance() {
        if (instance == null) {
            instance = new NativeNui(null);
        }
        return instance;
    }

    public NativeNui(Constants.ModeType modeType) {
        this.modeType = modeType;
        params.put("error_msg", "speech engine not available");
    }

    public String GetVersion() {
        return "";
    }

    public int tts_initialize(INativeTtsCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int setparamTts(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public String getparamTts(String key) {
        return params.get(key);
    }

    public int startTts(String priority, String taskId, String text) {
        return ERROR_NOT_INITIALIZED;
    }

    public int cancelTts(String taskId) {
        return 0;
    }

    public int tts_release() {
        return 0;
    }

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int setParams(String parameters) {
        dialogParams = parameters;
        return 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParameters) {
        return ERROR_NOT_INITIALIZED;
    }

    public int stopDialog() {
        return 0;
    }

    public int cancelDialog() {
        return 0;
    }

    public int release() {
        return 0;
    }
}
