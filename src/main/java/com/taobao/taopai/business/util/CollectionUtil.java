/*
 * Each method walks the list once, in iterator order, testing elements with the predicate.
 * Removals go through the iterator, so the list must support Iterator.remove.
 */
package com.taobao.taopai.business.util;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Finds and removes the elements of a list that match a predicate.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <T> T findFirst(List<T> list, Predicate<T> predicate) {
        for (T item : list) {
            if (predicate.test(item)) {
                return item;
            }
        }
        // Null is returned both when nothing matches and when the first match is itself null.
        return null;
    }

    public static <T> void removeFirst(List<T> list, Predicate<T> predicate) {
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (predicate.test(it.next())) {
                it.remove();
                return;
            }
        }
    }

    public static <T> void removeAll(List<T> list, Predicate<T> predicate) {
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (predicate.test(it.next())) {
                it.remove();
            }
        }
    }
}
