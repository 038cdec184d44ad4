/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.telephony;

public final class ApiModelHolder2 {
}
