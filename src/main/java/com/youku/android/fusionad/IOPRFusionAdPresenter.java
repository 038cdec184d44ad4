package com.youku.android.fusionad;

/**
 * Plays a fusion ad video in an OPR render layer, in step with the main video.
 */
public interface IOPRFusionAdPresenter {

    void AddFusionAdResource(String renderId, OPRAdVideoResource resourceInfo);

    void PauseFusionAd(String renderId);

    void ResumeFusionAd(String renderId);

    void ReleaseFusionAd(String renderId);

    void StopFusionAdResource(String renderId, OPRAdVideoResource resourceInfo);

    void SetFusionAdListener(OPRFusionAdListener listener);

    void SetPlaySpeed(float playSpeed);

    void SetDebugFlag(boolean debugFlag);
}
