// Stands in for the LinkedIn SDK (com.linkedin.platform), which Maven Central here doesn't serve;
// no LinkedIn app or service is here, so authorisation always fails.
package com.linkedin.platform.errors;

public class LIAuthError {
    private final String message;

    public LIAuthError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
