// Stands in for the LINE SDK (com.linecorp.linesdk), which Maven Central here doesn't serve; no LINE
// app or service is here, so a sign-in always ends cancelled.
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String accessToken;

    public LineAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
