/*
 * Note callbacks: updates arrive as a String-keyed map, and the screenshot and timestamp hooks
 * default to doing nothing.
 */
package com.mivano.databox.exchanger.moduleinterface.notevideo;

import java.util.Map;

public interface OnNoteDataUpdateListener {
    void onNoteDataUpdate(Map<String,Object> data);

    void onCallCameraUpload();

    void onImageAndVideoUpload();

    default void onScreenshots() {

    }

    default void insertMediaTimestamp() {

    }
}
