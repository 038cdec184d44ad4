package com.youku.android.argift;

/**
 * Plays an AR gift video in an OPR render layer.
 */
public interface IOPRArGiftEvent {

    void AddArGiftResource(String renderID, OPRArGiftVideoResource videoResource);

    void SetArGiftListener(OPRArGiftListener listener);

    void StartArGift(String resId);

    void StopArGift(String reason);
}
