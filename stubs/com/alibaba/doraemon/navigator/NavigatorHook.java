// Stand-in for the Doraemon SDK's navigation hook, which Maven Central doesn't serve: a hook that the
// navigator registers by priority.
package com.alibaba.doraemon.navigator;

public interface NavigatorHook {
}
