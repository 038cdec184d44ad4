// Stands in for the Youku rule switcher, not served: with no rules here no switch is hit.
package com.youku.phone.ruleswitcher;

import android.content.Context;

public class RuleSwitcher {
    public static boolean switchHit(Context context, String key, double percent) {
        return false;
    }
}
