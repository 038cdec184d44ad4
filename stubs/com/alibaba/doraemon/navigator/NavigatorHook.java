// Stand-in for the Doraemon SDK's navigation hook, which Maven Central doesn't serve: a hook that the
// navigator registers by priority and runs on each intent before it is resolved.
package com.alibaba.doraemon.navigator;

import android.content.Context;
import android.content.Intent;

public interface NavigatorHook {
    void hook(Context context, Intent intent);
}
