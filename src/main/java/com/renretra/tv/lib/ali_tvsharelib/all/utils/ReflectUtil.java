package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Reads fields by name through reflection, hidden ones included.
 */
public class ReflectUtil {

    public static int getInt(Object obj, Class<?> cls, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        return field(cls, fieldName).getInt(obj);
    }

    public static String getString(Object obj, Class<?> cls, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        return (String) field(cls, fieldName).get(obj);
    }

    /**
     * The map as a JSON object string, the form a request's data takes.
     */
    public static String convertMapToDataStr(Map<String, String> map) {
        return JSON.toJSONString(map);
    }

    private static Field field(Class<?> cls, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
