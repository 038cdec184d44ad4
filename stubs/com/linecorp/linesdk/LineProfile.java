// Stands in for the LINE SDK (com.linecorp.linesdk), which Maven Central here doesn't serve; no LINE
// app or service is here, so a sign-in always ends cancelled.
package com.linecorp.linesdk;

public class LineProfile {
    private final String userId;

    public LineProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
