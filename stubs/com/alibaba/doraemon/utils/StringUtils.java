// Stand-in for the doraemon string helper, which Maven Central doesn't serve: joins the parts'
// string forms in order.
package com.alibaba.doraemon.utils;

public class StringUtils {

    public static String getAppendString(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
