/*
 * Holds the optical parameters of a VR viewer in mutable fields with chained setters, and toString
 * turns them into one string of key=value items joined by '&', with array values joined by ','.
 * The field defaults equal the values in DEVICE_PARAMS_STANDARD, so toString on a fresh instance
 * reproduces that constant exactly. DEVICE_PARAMS_WHITE_BOX is a second preset in the same key
 * order and format.
 */
package com.MelvaLor.Apollo.vr;

import com.MelvaLor.Apollo.annotations.Keep;
import com.MelvaLor.Apollo.annotations.NonNull;

@Keep
public class VRDeviceParams {

    /**
     * Preset written in the same key order and number format that toString produces; its values
     * match the field defaults below, with vertical_alignment=0 being BOTTOM's ordinal.
     */
    public static final String DEVICE_PARAMS_STANDARD = "screen_to_lens_distance=0.0368&inter_lens_distance=0.062&vertical_alignment=0&tray_to_lens_distance=0.035&distortion_coefficients=0.2626,0.2679&left_eye_field_of_view_angles=50.0,50.0,50.0,50.0";
    public static final String DEVICE_PARAMS_WHITE_BOX = "screen_to_lens_distance=0.043&inter_lens_distance=0.06&vertical_alignment=0&tray_to_lens_distance=0.0425&distortion_coefficients=0.1,0.1&left_eye_field_of_view_angles=50.0,50.0,50.0,50.0";

    /**
     * Defaults mirror DEVICE_PARAMS_STANDARD; each setter overwrites one field and returns this so
     * calls can be chained.
     */
    private float mScreenToLensDistance = 0.0368f;
    private float mInterLensDistance = 0.062f;
    private VerticalAlignmentType mVerticalAlignment = VerticalAlignmentType.BOTTOM;
    private float mTrayToLensDistance = 0.035f;
    private float[] mDistortionCoefficients = new float[]{0.2626f, 0.2679f};
    private float[] mLeftEyeFieldOfViewAngles = new float[]{50f, 50f, 50f, 50f};

    private static final String DEVICE_PARAMS_KEY_SCREEN_TO_LENS_DISTANCE = "screen_to_lens_distance";
    private static final String DEVICE_PARAMS_KEY_INTER_LENS_DISTANCE = "inter_lens_distance";
    private static final String DEVICE_PARAMS_KEY_VERTICAL_ALIGNMENT = "vertical_alignment";
    private static final String DEVICE_PARAMS_KEY_TRAY_TO_LENS_DISTANCE = "tray_to_lens_distance";
    private static final String DEVICE_PARAMS_KEY_DISTORTION_COEFFICIENTS = "distortion_coefficients";
    private static final String DEVICE_PARAMS_KEY_LEFT_EYE_FIELD_OF_VIEW_ANGLES = "left_eye_field_of_view_angles";

    private static final String DEVICE_PARAMS_KV_SPLIT = "=";
    private static final String DEVICE_PARAMS_ITEM_SPLIT = "&";
    private static final String DEVICE_PARAMS_ARRAY_SPLIT = ",";

    public VRDeviceParams setScreenToLensDistance(float screenToLensDistance) {
        mScreenToLensDistance = screenToLensDistance;
        return this;
    }

    public float getScreenToLensDistance() {
        return mScreenToLensDistance;
    }

    public VRDeviceParams setInterLensDistance(float interLensDistance) {
        mInterLensDistance = interLensDistance;
        return this;
    }

    public float getInterLensDistance() {
        return mInterLensDistance;
    }

    public VRDeviceParams setVerticalAlignment(VerticalAlignmentType verticalAlignment) {
        mVerticalAlignment = verticalAlignment;
        return this;
    }

    public VRDeviceParams setTrayToLensDistance(float trayToLensDistance) {
        mTrayToLensDistance = trayToLensDistance;
        return this;
    }

    public float getTrayToLensDistance() {
        return mTrayToLensDistance;
    }

    /**
     * Stores the caller's array reference without copying, so later writes to that array show up
     * in toString; a null array makes toString throw NullPointerException inside appendFloatArray.
     */
    public VRDeviceParams setDistortionCoefficients(float[] distortionCoefficients) {
        mDistortionCoefficients = distortionCoefficients;
        return this;
    }

    public float[] getDistortionCoefficients() {
        return mDistortionCoefficients;
    }

    /**
     * Same reference-storing rule as setDistortionCoefficients; toString writes however many
     * angles the array holds, not a fixed four.
     */
    public VRDeviceParams setLeftEyeFieldOfViewAngles(float[] leftEyeFieldOfViewAngles) {
        mLeftEyeFieldOfViewAngles = leftEyeFieldOfViewAngles;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Writes six items in a fixed order, each followed by '&' except the last, whose
        // appendFloatArray call passes false. With defaults the output is the
        // DEVICE_PARAMS_STANDARD string. A null vertical alignment throws here when ordinal() is
        // called.
        StringBuilder params = new StringBuilder();
        appendFloat(params, DEVICE_PARAMS_KEY_SCREEN_TO_LENS_DISTANCE, mScreenToLensDistance);
        appendFloat(params, DEVICE_PARAMS_KEY_INTER_LENS_DISTANCE, mInterLensDistance);
        // Serializes the ordinal, not the name: BOTTOM=0, CENTER=1, TOP=2, so reordering
        // VerticalAlignmentType changes the written values.
        appendInt(params, DEVICE_PARAMS_KEY_VERTICAL_ALIGNMENT, mVerticalAlignment.ordinal());
        appendFloat(params, DEVICE_PARAMS_KEY_TRAY_TO_LENS_DISTANCE, mTrayToLensDistance);
        appendFloatArray(params, DEVICE_PARAMS_KEY_DISTORTION_COEFFICIENTS, mDistortionCoefficients, true);
        appendFloatArray(params, DEVICE_PARAMS_KEY_LEFT_EYE_FIELD_OF_VIEW_ANGLES, mLeftEyeFieldOfViewAngles, false);
        return params.toString();
    }

    // 拼接方法
    private static void appendInt(StringBuilder sb, String key, int value) {
        sb.append(key);
        sb.append(DEVICE_PARAMS_KV_SPLIT);
        sb.append(value);
        sb.append(DEVICE_PARAMS_ITEM_SPLIT);
    }

    private static void appendFloat(StringBuilder sb, String key, float value) {
        sb.append(key);
        sb.append(DEVICE_PARAMS_KV_SPLIT);
        // StringBuilder formats the float as Float.toString does, e.g. 0.0368f becomes "0.0368"
        // and 50f becomes "50.0".
        sb.append(value);
        sb.append(DEVICE_PARAMS_ITEM_SPLIT);
    }

    /**
     * Joins values with ',' and no trailing comma, e.g. {0.2626f, 0.2679f} gives "0.2626,0.2679";
     * an empty array writes just "key=". addSplit decides the trailing '&', which toString turns
     * off for the final item.
     */
    private static void appendFloatArray(StringBuilder sb, String key, float[] values, boolean addSplit) {
        sb.append(key);
        sb.append(DEVICE_PARAMS_KV_SPLIT);
        for (int i = 0; i < values.length; i++) {
            sb.append(values[i]);
            if (i < values.length - 1) {
                sb.append(DEVICE_PARAMS_ARRAY_SPLIT);
            }
        }
        if (addSplit) {
            sb.append(DEVICE_PARAMS_ITEM_SPLIT);
        }
    }

    /**
     * Declaration order matters because toString writes ordinal(), not the name.
     */
    public enum VerticalAlignmentType {
        BOTTOM,
        CENTER,
        TOP
    }
}
