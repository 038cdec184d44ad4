// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs.utl;

import android.content.Context;

public class OrangeAdapter {
    /** The switch comes from the SDK's remote config, which isn't here: off. */
    public static boolean isRegIdSwitchEnableAndValid(Context context) {
        return false;
    }
}
