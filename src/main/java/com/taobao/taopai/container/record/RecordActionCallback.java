package com.taobao.taopai.container.record;

/**
 * Takes the actions that the recorder's parts ask of the recorder, by name with their data.
 */
public interface RecordActionCallback {

    void onAction(String state, Object message);
}
