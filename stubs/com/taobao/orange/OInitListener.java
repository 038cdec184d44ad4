// Stand-in for the Orange remote-config SDK's init listener, which Maven Central doesn't serve.
package com.taobao.orange;

public interface OInitListener {
    void complete();
}
