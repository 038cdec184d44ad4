/*
 * Linear searches over arrays that treat a null array as empty and return the first match found.
 */
package com.taobao.taopai.util;

public class ArrayUtil {

    public static boolean contains(int[] values, int value) {
        if (values == null) {
            return false;
        }
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** The index of the very object in the array, or -1. */
    public static <T> int indexOfByIdentity(T[] array, T value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            // This compares references, so an equal but distinct object is not found, and a null
            // value matches the first null slot.
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
