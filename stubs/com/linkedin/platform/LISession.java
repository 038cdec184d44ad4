// Stands in for the LinkedIn SDK (com.linkedin.platform), which Maven Central here doesn't serve;
// no LinkedIn app or service is here, so authorisation always fails.
package com.linkedin.platform;

public class LISession {
    private final AccessToken accessToken;

    public LISession(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
