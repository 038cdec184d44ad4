package com.alibaba.wukong.auth;

import android.content.Context;
import android.text.TextUtils;
import com.alibaba.wukong.utils.PrefsTools;
import java.util.UUID;

/**
 * This install's device id: a random id made once and stored, followed by "_" and the app's
 * extension when one is set.
 */
public class DeviceIds {
    public static final String PREF_KEY_DEVICE_ID = "wk_device_id";
    public static volatile String sExtension;

    public static synchronized String getDeviceId(Context context) {
        PrefsTools prefs = PrefsTools.getInstance();
        if (prefs.getDefaultPreferences() == null && context != null) {
            prefs.init(context.getApplicationContext());
        }
        String id = prefs.getString(PREF_KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.setString(PREF_KEY_DEVICE_ID, id);
        }
        return TextUtils.isEmpty(sExtension) ? id : id + "_" + sExtension;
    }

    public static void setDeviceIdExtension(String extension) {
        sExtension = extension;
    }
}
