// Stand-in for the hot-patch SDK's bridge, which Maven Central doesn't serve: a patch that takes a
// method over. The SDK sets it on a class's surgeon field; nothing here installs one.
package com.alibaba.surgeon.bridge;

public interface ISurgeon {
    Object surgeon$dispatch(String key, Object... args);
}
