// Stands in for the business error reporter SDK's aggregation types.
package com.alibaba.ha.bizerrorreporter.module;

public enum AggregationType {
    STACK,
    CONTENT
}
