/*
 * Runs a list of interceptors in order: proceed hands the interceptor at the current index a fresh
 * chain one step further on, with the same list, action and parameter, so that interceptor
 * continues the run by calling proceed on the chain it receives.
 */
package com.youku.playerservice.axp.interceptor;

import java.util.List;

public class RealInterceptionChain implements Chain {

    public final int mIndex;
    public final List<Interceptor> mInterceptors;
    public int mAction;
    public Object mParam;

    public RealInterceptionChain(List<Interceptor> interceptors, int action, int index, Object o) {
        mInterceptors = interceptors;
        mAction = action;
        mIndex = index;
        mParam = o;
    }

    @Override
    public int getAction() {
        return mAction;
    }

    @Override
    public <T> T getParam() {
        return (T) mParam;
    }

    @Override
    public void proceed() {
        // Calling proceed on a chain already past the last interceptor throws instead of doing
        // nothing.
        if (mIndex >= mInterceptors.size()) {
            throw new AssertionError();
        }

        Interceptor interceptor = mInterceptors.get(mIndex);

        // The parameter is copied when the next chain is built, so setParam on the next chain does
        // not change this one.
        RealInterceptionChain interceptionChain = new RealInterceptionChain(mInterceptors,
                mAction, mIndex + 1, mParam);
        interceptor.intercept(interceptionChain);
    }

    @Override
    public void setParam(Object o) {
        mParam = o;
    }
}
