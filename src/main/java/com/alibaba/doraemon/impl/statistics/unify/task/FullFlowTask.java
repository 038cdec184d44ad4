package com.alibaba.doraemon.impl.statistics.unify.task;

/**
 * One timing of a business flow (for instance an image load): its steps, its end or its error.
 */
public interface FullFlowTask {

    void startStep(String name);

    void end();

    void error(String errorCode, String errorMsg);

    void reset();

    void setStartTime(long startTime);
}
