/*
 * Lists the three default-value choices a Slot annotation can name; Slot uses EMPTY when none is
 * given.
 */
package com.alibaba.dingtalk.dingtalkframework.api.slot;

public enum SlotDefaultValue {
    USE_DEFAULT_IMPL,
    EMPTY,
    REQUIRED
;
}
