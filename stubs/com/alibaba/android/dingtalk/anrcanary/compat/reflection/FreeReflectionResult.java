// Stand-in for the hidden-API unsealing library, which Maven Central doesn't serve: the outcome
// of an unseal.
package com.alibaba.android.dingtalk.anrcanary.compat.reflection;

public enum FreeReflectionResult {
    SUCCESS,
    REPEAT
}
