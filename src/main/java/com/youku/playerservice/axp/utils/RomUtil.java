/*
 * Maps the device manufacturer string to an enum of four recognized vendors, falling back to the
 * unknown value for anything it does not match.
 */
package com.youku.playerservice.axp.utils;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

public class RomUtil {

    public enum MANUFACTURE {
        MANUFACTURE_UNKNOWN("unknown"),
        MANUFACTURE_VIVO("vivo"),
        MANUFACTURE_OPPO("oppo"),
        MANUFACTURE_XIAOMI("xiaomi"),
        MANUFACTURE_HUAWEI("huawei");

        private final String mName;

        MANUFACTURE(String name){
            mName = name;
        }

        public String getName(){
            return mName;
        }
    }

    public static MANUFACTURE getManufacture(){
        String manufacture = Build.getMANUFACTURER();
        // A null or empty manufacturer string returns the unknown value before lowercasing, so
        // toLowerCase is never called on null.
        if(manufacture == null || manufacture.length() <= 0){
            return MANUFACTURE.MANUFACTURE_UNKNOWN;
        }
        // Lowercasing makes the match case-insensitive, so a value reported in upper or mixed case
        // still hits the lowercase case labels.
        manufacture = manufacture.toLowerCase();
        switch (manufacture){
            case "huawei":
                return MANUFACTURE.MANUFACTURE_HUAWEI;
            case "xiaomi":
                return MANUFACTURE.MANUFACTURE_XIAOMI;
            case "oppo":
                return MANUFACTURE.MANUFACTURE_OPPO;
            case "vivo":
                return MANUFACTURE.MANUFACTURE_VIVO;

        }
        // Matching is exact, so any other string, including a recognized name with extra words,
        // falls through to unknown.
        return MANUFACTURE.MANUFACTURE_UNKNOWN;
    }
}
