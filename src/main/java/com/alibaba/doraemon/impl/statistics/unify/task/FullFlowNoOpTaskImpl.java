package com.alibaba.doraemon.impl.statistics.unify.task;

/**
 * The task handed out for a flow that is not timed (closed, sampled out or not started): every
 * call does nothing.
 */
public class FullFlowNoOpTaskImpl implements FullFlowTask {

    @Override
    public void startStep(String name) {
    }

    @Override
    public void end() {
    }

    @Override
    public void error(String errorCode, String errorMsg) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setStartTime(long startTime) {
    }
}
