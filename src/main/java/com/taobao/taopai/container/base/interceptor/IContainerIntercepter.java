package com.taobao.taopai.container.base.interceptor;

/**
 * Runs before a container completes or closes, and may take the action over.
 */
public interface IContainerIntercepter {

    CIntercepterResult execute();
}
