/*
 * Maps Android permission names to string resources that explain them, and picks one explanation
 * for a list of denied permissions. The map is filled once when the class loads. message() skips
 * every permission the app already holds, checked through PermissionCompat.hasSelfPermissions, and
 * looks up the rest in the map to produce a localized text for the user.
 */
package com.alibaba.android.dingtalk.permission.compat.constant;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.R;

import java.util.HashMap;
import java.util.Map;

public class Permissions {

    /**
     * Keys are permission names and values are string resource ids; a permission absent here never
     * yields text in message(). The static block puts 26 entries, or 27 on newer devices, so
     * capacity 32 covers them.
     */
    public static final Map<String, Integer> PERMISSIONS_TO_MESSAGE_MAP = new HashMap<>(32);

    static {
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.READ_CALENDAR, R.string.dt_permission_read_calendar);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.WRITE_CALENDAR, R.string.dt_permission_write_calendar);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.CAMERA, R.string.dt_permission_camera);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.READ_CONTACTS, R.string.dt_permission_read_contacts);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.WRITE_CONTACTS, R.string.dt_permission_write_contacts);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.GET_ACCOUNTS, R.string.dt_permission_get_accounts);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.dt_permission_access_fine_location);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.dt_permission_access_coarse_location);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.RECORD_AUDIO, R.string.dt_permission_record_audio);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.READ_PHONE_STATE, R.string.dt_permission_read_phone_state);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.CALL_PHONE, R.string.dt_permission_call_phone);
        // Read once here; only the install-packages entry below depends on it.
        int sdkInt = Build.VERSION.SDK_INT;
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.READ_CALL_LOG, R.string.dt_permission_read_call_log);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.WRITE_CALL_LOG, R.string.dt_permission_write_call_log);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.ADD_VOICEMAIL, R.string.dt_permission_add_voicemail);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.USE_SIP, R.string.dt_permission_use_sip);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.PROCESS_OUTGOING_CALLS, R.string.dt_permission_process_outgoing_calls);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.BODY_SENSORS, R.string.dt_permission_body_sensors);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.SEND_SMS, R.string.dt_permission_send_sms);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.RECEIVE_SMS, R.string.dt_permission_receive_sms);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.READ_SMS, R.string.dt_permission_read_sms);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.RECEIVE_WAP_PUSH, R.string.dt_permission_receive_wap_push);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.RECEIVE_MMS, R.string.dt_permission_receive_mms);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.dt_permission_read_external_storage);
        PERMISSIONS_TO_MESSAGE_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.dt_permission_write_external_storage);
        PERMISSIONS_TO_MESSAGE_MAP.put(Constants.PERMISSION_SYSTEM_ALERT_WINDOW, R.string.dt_permission_system_alert_window);
        PERMISSIONS_TO_MESSAGE_MAP.put(Constants.PERMISSION_WRITE_SETTINGS, R.string.dt_permission_write_settings);
        // REQUEST_INSTALL_PACKAGES is mapped only on API level 26 (Android O) or later, so on
        // older devices it contributes no message.
        if (sdkInt >= Build.VERSION_CODES.O) {
            PERMISSIONS_TO_MESSAGE_MAP.put(Constants.PERMISSION_REQUEST_INSTALL_PACKAGES, R.string.dt_permission_request_install_packages);
        }
    }

    /**
     * Each mapped permission that is still not held overwrites messageId, so the text of the last
     * such entry in denied wins. For example, denied = {CAMERA, RECORD_AUDIO} with both missing
     * gives the record-audio text. The result is an empty string when denied is null or empty,
     * every entry is held, or no missing entry is mapped.
     */
    public static String message(Context context, String[] denied) {
        int messageId = 0;
        if (denied != null) {
            for (String permission : denied) {
                // Each permission is checked on its own, so granted ones drop out even when others
                // in the array are denied.
                if (PermissionCompat.hasSelfPermissions(context, new String[]{permission})) {
                    continue;
                }

                Integer id = PERMISSIONS_TO_MESSAGE_MAP.get(permission);
                if (id != null) {
                    messageId = id;
                }
            }
        }
        // Zero means nothing matched, because 0 is never a valid resource id.
        if (messageId != 0) {
            return context.getString(messageId);
        } else {
            return "";
        }
    }
}
