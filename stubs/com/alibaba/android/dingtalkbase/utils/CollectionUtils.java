// Stands in for the host messaging SDK's collection helpers (not served).
package com.alibaba.android.dingtalkbase.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
