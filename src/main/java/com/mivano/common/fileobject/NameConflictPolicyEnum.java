/*
 * Policies for what to do when a file name clashes with an existing one, each paired with the
 * lowercase string used to send or store it.
 */
package com.mivano.common.fileobject;

import android.text.TextUtils;

public enum NameConflictPolicyEnum {
    /*
    文件同名自动重命名
     */
    AUTO_RENAME("auto_rename"),
    /*
    文件同名覆盖
     */
    OVERWRITE("overwrite"),
    /*
    文件同名拒绝
     */
    REFUSE("refuse"),
    /*
    忽略同名校验
     */
    IGNORE("ignore");

    private final String mValue;

    NameConflictPolicyEnum(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Matches the string exactly, case included; null or any unknown value falls back to
     * AUTO_RENAME.
     */
    public static NameConflictPolicyEnum fromValue(String value) {
        for (NameConflictPolicyEnum enumItem : NameConflictPolicyEnum.values()) {
            if (TextUtils.equals(enumItem.mValue, value)) {
                return enumItem;
            }
        }
        return AUTO_RENAME;
    }
}
