// Stands in for the Youku task runner's priorities, not served.
package com.youku.middlewareservice.provider.task;

public enum Priority {
    IMMEDIATE, HIGH
}
