/*
 * Defines the quick-access search categories and maps each one to two strings: a raw value from
 * rawValue and an analytics exposure event name from spmExposureFrom. fromText turns a text back
 * into a category, but it recognizes only "quickaccess_id".
 */
package com.mivano.databox.search.quickaccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public enum QuickAccessCategory implements Serializable {
    IMAGES,
    VIDEOS,
    AUDIO,
    DOCS,
    ID,
    SCREENSHOTS;

    /**
     * Each constant returns its own key. The image and video keys carry a "recent_" prefix and the
     * others do not.
     */
    public String rawValue() {
        switch (this) {
            case IMAGES:
                return "recent_image";
            case VIDEOS:
                return "recent_video";
            case AUDIO:
                return "audio";
            case DOCS:
                return "doc";
            case ID:
                return "id";
            case SCREENSHOTS:
                return "screenshot";
            default:
                return "";
        }
    }

    @Nullable
    public static QuickAccessCategory fromText(@Nullable String text) {
        if ("quickaccess_id".equals(text)) return ID;
        return null;
    }

    public String spmExposureFrom(@NonNull String defaultValue) {
        switch (this) {
            case ID:
                return "Exposure-quick_access_id_list";
            case DOCS:
                return "Exposure-quick_access_recent_file_list";
            case AUDIO:
                return "Exposure-quick_access_recent_audio_list";
            case IMAGES:
                return "Exposure-quick_access_recent_image_list";
            case VIDEOS:
                return "Exposure-quick_access_recent_video_list";
            case SCREENSHOTS:
                return "Exposure-quick_access_screenshot_list";
            default:
                return defaultValue;
        }
    }
}
