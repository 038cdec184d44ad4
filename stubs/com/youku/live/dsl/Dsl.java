// Stands in for the Youku live SDK's service locator, not served: its user tracker records nothing; no other live service is here.
package com.youku.live.dsl;

import com.youku.live.dsl.usertrack.IUserTracker;

import java.util.Map;

public class Dsl {
    private static final IUserTracker USER_TRACKER = new IUserTracker() {
        @Override
        public void track4Click(String spm, String key, Map<String, String> params) {
        }

        @Override
        public void track4Show(String spm, String key, Map<String, String> params) {
        }

        @Override
        public void trackCustom(String spm, String key, Map<String, String> params) {
        }
    };

    public static Object getService(Class<?> service) {
        return service == IUserTracker.class ? USER_TRACKER : null;
    }
}
