// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: reads the Camera2 characteristics of the device's cameras ahead of scanning.
package com.alipay.camera2.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.HashMap;
import java.util.Map;

public class Camera2CharacteristicsCache {

    private static final Map<String, CameraCharacteristics> sCache = new HashMap<>();

    public Camera2CharacteristicsCache(Context context, boolean preload) {
        if (!preload || context == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                synchronized (sCache) {
                    sCache.put(id, manager.getCameraCharacteristics(id));
                }
            }
        } catch (CameraAccessException | RuntimeException ignored) {
        }
    }
}
