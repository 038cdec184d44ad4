// Stands in for the Youku task runner's delay kinds, not served: one run after the delay, or runs a fixed delay apart.
package com.youku.middlewareservice.provider.task;

public enum DelayType {
    ONE, FIXED_DELAY
}
