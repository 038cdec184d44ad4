package com.youku.android.mix2;

/**
 * Hears the mix layer's events: a view picked by a click, and errors.
 */
public interface OPRMixListener {

    void onMixViewSelect(int param0, int param1);

    void onMixErrorReport(int code);
}
