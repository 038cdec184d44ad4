// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: the states of a recognition run.
package com.youku.gesture.common;

public enum OnRunStatus {
    STOPPED,
    START_SUCCESS,
    LOADING_SO_FILE,
    LOADING_MODEL_FILE,
    DEVICE_NOT_SUPPORT,
    PERMISSION_NOT_GRANTED,
    FAILED
}
