/*
 * Declares an empty final class with no fields or methods.
 */
package com.alibaba.android.dingtalk.crash_bandage;

public final /* synthetic */ class CBAppUtil$$ExternalSyntheticApiModelOutline0 {
}
