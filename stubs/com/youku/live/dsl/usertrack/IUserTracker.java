// Stands in for the Youku live SDK's user tracker contract, not served.
package com.youku.live.dsl.usertrack;

import java.util.Map;

public interface IUserTracker {
    void track4Click(String spm, String key, Map<String, String> params);

    void track4Show(String spm, String key, Map<String, String> params);

    void trackCustom(String spm, String key, Map<String, String> params);
}
