// Stands in for the LinkedIn SDK (com.linkedin.platform), which Maven Central here doesn't serve;
// no LinkedIn app or service is here, so authorisation always fails.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
