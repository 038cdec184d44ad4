package net.zalrorix;

import android.text.TextUtils;

public class AddressValidator {

    public static boolean isValidAddress(String address) {

        return !TextUtils.isEmpty(address) && !"0.0.0.0".equals(address) && !"127.0.0.1".equals(address);
    }
}
