// Stand-in for the Orange remote-config SDK's change listener, which Maven Central doesn't serve.
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener {
    void onConfigUpdate(String namespace, Map<String, String> args);
}
