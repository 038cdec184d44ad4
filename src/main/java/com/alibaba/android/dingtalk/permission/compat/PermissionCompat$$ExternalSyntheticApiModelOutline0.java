/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.alibaba.android.dingtalk.permission.compat;

public final class PermissionCompat$$ExternalSyntheticApiModelOutline0 {
}
