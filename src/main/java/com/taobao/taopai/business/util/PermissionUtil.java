/*
 * Each check compares the listed permissions with those already granted, requests only the missing
 * ones under one request code, and returns true only when none is missing. The activity must pass
 * its permission results to onRequestPermissionsResult. That method ignores other request codes
 * and shows one toast per denied permission it knows.
 */
package com.taobao.taopai.business.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taobao.taopai.business.R;

import java.util.ArrayList;

/**
 * The recorder's permissions besides the camera, which the camera client asks for: the
 * microphone and storage for video, storage for photos. A check asks for the missing ones; a
 * denial shows a toast.
 */
public class PermissionUtil {

    /**
     * This code tags the requests made here, so the result handler can tell them apart from the
     * activity's other permission requests.
     */
    private static final int REQUEST_CODE = 125;

    public static boolean checkTaoPaiVideoPermissions(Activity activity) {
        return check(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkTaoPaiPicPermissions(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Activity activity, String... permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        // False means a request is now pending; the answer arrives later through the activity's
        // result callback, not from this call.
        return false;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The loop is bounded by both arrays in case their lengths differ. With audio granted and
        // storage denied, only the storage toast shows.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                ToastUtil.toastShow(activity, R.string.taorecorder_audio_permission_deny);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                ToastUtil.toastShow(activity, R.string.taorecorder_write_sdcard_permission_deny);
            }
        }
    }
}
