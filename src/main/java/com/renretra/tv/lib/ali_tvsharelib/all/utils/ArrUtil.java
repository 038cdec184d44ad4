package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.lang.reflect.Array;

public class ArrUtil {

    /**
     * Copies the objects into an array of the given type; null when one is not of that type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] safeConvertArr(Object[] objs, Class<T> cls) {
        T[] ret = (T[]) Array.newInstance(cls, objs.length);
        for (int i = 0; i < objs.length; i++) {
            if (objs[i] != null && !cls.isInstance(objs[i])) {
                return null;
            }
            ret[i] = (T) objs[i];
        }
        return ret;
    }
}
