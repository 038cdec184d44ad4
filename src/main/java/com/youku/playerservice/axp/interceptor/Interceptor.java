/*
 * Declares one interceptor step, given the Chain that carries the action and parameter.
 */
package com.youku.playerservice.axp.interceptor;

public interface Interceptor {
    void intercept(Chain chain);
}
