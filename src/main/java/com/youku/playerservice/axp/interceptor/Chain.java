package com.youku.playerservice.axp.interceptor;

/**
 * One step of a run through the player's interceptors: the action, its parameter and the way on
 * to the next interceptor.
 */
public interface Chain {
    int getAction();

    <T> T getParam();

    void setParam(Object o);

    void proceed();
}
