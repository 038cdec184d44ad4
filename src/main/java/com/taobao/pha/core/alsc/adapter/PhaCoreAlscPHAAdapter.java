/*
 * Holds an optional JSI engine handler, set through a builder that writes into one adapter
 * instance in place.
 */
package com.taobao.pha.core.alsc.adapter;

import com.taobao.pha.core.alsc.jsi.IAlscJSIEngineHandler;

public class PhaCoreAlscPHAAdapter {
    public IAlscJSIEngineHandler mJSIEngineHandler;

    public IAlscJSIEngineHandler getAlscJSIEngineHandler() {
        return mJSIEngineHandler;
    }

    public static class Builder {
        public final PhaCoreAlscPHAAdapter mAdapter;

        public Builder() {
            mAdapter = new PhaCoreAlscPHAAdapter();
        }

        public Builder setAlscJSIEngineHandler(IAlscJSIEngineHandler jsiEngineHandler) {
            mAdapter.mJSIEngineHandler = jsiEngineHandler;
            return this;
        }

        /**
         * Returns the same object the setters wrote to, so a setter called after build still
         * changes the built adapter.
         */
        public PhaCoreAlscPHAAdapter build() {
            return mAdapter;
        }
    }
}
