/*
 * Static helpers that treat a null collection as empty: zero size, isEmpty true, and an empty list
 * in place of a null one.
 */
package com.mivano.databox.transfer.plugin;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    private CollectionUtils() {}

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A null collection has size 0.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        // A null input yields the shared immutable empty list, so callers must not add to the
        // result.
        return list == null ? Collections.<T>emptyList() : list;
    }
}
