// Stands in for the behaviour SDK's reporter, not served: a Highway event is named by its non-empty parts joined
// with "_".
package com.youku.aibehavior.reporter;

import android.text.TextUtils;

public class Reporter {
    public static String generateHighEventName(String pageName, String effectName, String suffix) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{pageName, effectName, suffix}) {
            if (!TextUtils.isEmpty(part)) {
                if (name.length() > 0) {
                    name.append('_');
                }
                name.append(part);
            }
        }
        return name.toString();
    }
}
