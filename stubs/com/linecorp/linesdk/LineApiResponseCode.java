// Stands in for the LINE SDK (com.linecorp.linesdk), which Maven Central here doesn't serve; no LINE
// app or service is here, so a sign-in always ends cancelled.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL
}
