// Stand-in for the hidden-API unsealing library, which Maven Central doesn't serve. Off a device
// no hidden-API restriction is in force, so there is nothing to lift.
package com.alibaba.android.dingtalk.anrcanary.compat.reflection;

import android.content.Context;

public class FreeReflection {

    public static FreeReflectionResult unseal(Context context) {
        return FreeReflectionResult.SUCCESS;
    }
}
