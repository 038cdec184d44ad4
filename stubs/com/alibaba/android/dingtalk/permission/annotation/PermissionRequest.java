// Stand-in for the permission annotation library's request, which Maven Central doesn't serve: a
// pending permission request that the rationale dialog goes on with or drops.
package com.alibaba.android.dingtalk.permission.annotation;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
