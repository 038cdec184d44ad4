/*
 * Reads an error code to simulate from the system property debug.axplayer.error.code. A single
 * value such as "1001" selects BEFORE; two comma-separated items select PLAYING and use only the
 * first as the code.
 */
package com.youku.playerservice.axp.utils;

import android.text.TextUtils;

public class MockError {

    public enum State {
        BEFORE,
        PLAYING,
    }

    public int mErrorCode;
    public State mState = State.BEFORE;

    public MockError() {
        try {
            String errorValue = SystemUtil.getSystemProperty("debug.axplayer.error.code", null);
            if (!TextUtils.isEmpty(errorValue)) {
                // A trailing comma, as in "1001,", is dropped by split, so it counts as one item
                // and keeps BEFORE.
                String[] items = errorValue.split(",");
                String value = null;
                if (items.length == 2) {
                    value = items[0];
                    mState = State.PLAYING;
                } else if (items.length == 1) {
                    value = items[0];
                    mState = State.BEFORE;
                }

                // Non-digit values or more than two items leave mErrorCode at 0; a value too large
                // for int throws, and the exception is caught below.
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    mErrorCode = Integer.parseInt(value);
                }
             }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public State getState() {
        return mState;
    }
}
