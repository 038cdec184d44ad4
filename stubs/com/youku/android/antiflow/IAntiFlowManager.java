// Stands in for the Youku anti-flow limiter, not served: beforeCall answers whether a call must be held back.
package com.youku.android.antiflow;

public interface IAntiFlowManager {
    boolean beforeCall();

    void afterCall();
}
