/*
 * Declares an empty final class with no fields or methods.
 */
package com.alibaba.android.dingtalk.permission.compat.avoid.app;

public final class AvoidOnRequestFragment$$ExternalSyntheticApiModelOutline0 {}
