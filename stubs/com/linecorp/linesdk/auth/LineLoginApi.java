// Stands in for the LINE SDK (com.linecorp.linesdk), which Maven Central here doesn't serve; no LINE
// app or service is here, so a sign-in always ends cancelled.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";

    /** The intent of the LINE login screen, for the channel. */
    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    /** Without a LINE login screen there is no login: every result is a cancel. */
    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        return new LineLoginResult(LineApiResponseCode.CANCEL, new LineApiError("no LINE login here"));
    }
}
