// Stands in for the APM SDK (com.taobao.monitor, not served): the procedures of pages. No
// APM runs here, so each page's procedure is not alive and records nothing.
package com.taobao.monitor.procedure;

import androidx.fragment.app.Fragment;

public class ProcedureManagerProxy {
    public static final ProcedureManagerProxy PROXY = new ProcedureManagerProxy();

    private static final IProcedure DEFAULT = new IProcedure() {
        @Override
        public boolean isAlive() {
            return false;
        }

        @Override
        public IProcedure addProperty(String key, Object value) {
            return this;
        }

        @Override
        public IProcedure stage(String name, long timestamp) {
            return this;
        }
    };

    public IProcedure getFragmentProcedure(Fragment fragment) {
        return DEFAULT;
    }

    public IProcedure getCurrentActivityProcedure() {
        return DEFAULT;
    }
}
