// Stands in for the NUI speech SDK (com.alibaba.idst.nui, not served): its modes, log levels, events and
// audio states.
package com.alibaba.idst.nui;

public class Constants {
    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE
    }

    public enum VadMode {
        TYPE_P2T, TYPE_VAD, TYPE_KWS, TYPE_KWS2ASR
    }

    public enum NuiEvent {
        EVENT_VAD_START, EVENT_VAD_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR,
        EVENT_WUW, EVENT_DIALOG_EX, EVENT_MIC_ERROR
    }

    public enum AudioState {
        STATE_OPEN, STATE_PAUSE, STATE_CLOSE
    }

    public enum NuiVprEvent {
        VPR_EVENT_REGISTER_SUCCESS, VPR_EVENT_REGISTER_FAILED
    }
}
