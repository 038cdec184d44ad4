/*
 * Static helpers over the camera2 API that read integer keys from capture requests, results and
 * camera characteristics, and convert size lists to plain int pairs. Missing keys never throw
 * here: reads fall back to a caller default, the last candidate, false, or an empty array.
 */
package com.taobao.taopai.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.taobao.taopai.camera.v1.CameraCompat1;

import unnamed.CameraCharacteristicsAdapter;

@RequiresApi(
        api = 21
)
public class Camera2Support {
    public static boolean canTriggerAutoFocus(CaptureRequest.Builder builder) {
        // An unset mode reads as 0, which is outside the accepted set, so a builder without the
        // key gives false.
        int controlAfMode = getInteger(builder, CaptureRequest.CONTROL_AF_MODE, 0);
        return controlAfMode == 1 || controlAfMode == 2 || controlAfMode == 3 || controlAfMode == 4;
    }

    public static boolean canTriggerPrecaptureAutoExposure(CaptureRequest.Builder builder) {
        int controlAeMode = getInteger(builder, CaptureRequest.CONTROL_AE_MODE, 0);
        return controlAeMode == 1 || controlAeMode == 2 || controlAeMode == 3 || controlAeMode == 4 || controlAeMode == 5;
    }

    /**
     * Returns the first of rest that the device lists under key, else the last of rest; when the
     * key has no list at all, the last of rest is returned directly. rest must not be empty.
     */
    public static int findFirst(CameraCharacteristicsAdapter adapter, CameraCharacteristics.Key<int[]> key, int... rest) {
        int[] available = adapter.characteristics.get(key);
        return available == null ? rest[rest.length - 1] : CameraUtil.findFirst(available, rest);
    }

    /**
     * Linear scan; a key absent from the characteristics counts as not found.
     */
    private static boolean findInteger(CameraCharacteristics characteristics, CameraCharacteristics.Key<int[]> key, int v) {
        int[] values = characteristics.get(key);
        if (values == null) {
            return false;
        } else {
            int[] array = values;
            int length = values.length;

            for(int i = 0; i < length; ++i) {
                int value = array[i];
                if (value == v) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * A key with no value set yields defaultValue; the CaptureResult overload below follows the
     * same rule.
     */
    public static int getInteger(CaptureRequest.Builder builder, CaptureRequest.Key<Integer> key, int defaultValue) {
        Integer integer = builder.get(key);
        return integer != null ? integer : defaultValue;
    }

    public static int getInteger(CaptureResult result, CaptureResult.Key<Integer> key, int defaultValue) {
        Integer integer = result.get(key);
        return integer != null ? integer : defaultValue;
    }

    /**
     * True only when value 1 appears among the listed stabilization modes.
     */
    public static boolean hasOpticalStabilization(CameraCharacteristics characteristics) {
        return findInteger(characteristics, CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, 1);
    }

    /**
     * Each Size becomes a {width, height} pair in input order, so 1920x1080 gives {1920, 1080};
     * null or empty input returns the shared empty constant instead of a new array.
     */
    @NonNull
    public static int[][] toSizeArray(@Nullable Size[] sizes) {
        if (sizes != null && sizes.length != 0) {
            int[][] array = new int[sizes.length][];

            for(int i = 0; i < sizes.length; ++i) {
                Size size = sizes[i];
                array[i] = new int[]{size.getWidth(), size.getHeight()};
            }

            return array;
        } else {
            return CameraCompat1.EMPTY_INTV_ARRAY;
        }
    }
}
