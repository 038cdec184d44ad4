package com.youku.android.argift;

/**
 * Hears an AR gift's results and states (the codes OPRArGiftImpl names).
 */
public interface OPRArGiftListener {

    void onArGiftInfo(int code, String msg);
}
