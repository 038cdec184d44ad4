// Stands in for the NUI speech SDK (com.alibaba.idst.nui, not served): the callback of the speech
// synthesis engine.
package com.alibaba.idst.nui;

public interface INativeTtsCallback {
    enum TtsEvent {
        TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_CANCEL, TTS_EVENT_PAUSE, TTS_EVENT_RESUME, TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    void onTtsDataCallback(String audioName, int audioNameLen, byte[] audioData);

    void onTtsVolCallback(int volume);
}
