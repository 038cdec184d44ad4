package com.taobao.taopai.container.base.interceptor;

/**
 * What an interceptor decided: whether it takes over the action.
 */
public class CIntercepterResult {
    public boolean intercept;

    public CIntercepterResult(boolean intercept) {
        this.intercept = intercept;
    }
}
