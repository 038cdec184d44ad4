package com.youku.android.mix2;

/**
 * Drives a mix layer of the OPR renderer, named by "<engineId>_<layerId>".
 */
public interface IOPRMixEvent {

    void initMix(String id);

    void finiMix();

    void SetMixListener(OPRMixListener l);

    void changeModeMix(int mode, String params);

    void clickMix(float x, float y);

    void fillImageMix(String url, int timems);

    void slideMix(float x1, float y1, float x2, float y2, int timems);

    void updateMix(String info);

    void updateSceneMix(String info);
}
