// Stands in for the rule config's context provider, not served: the app's own context.
package base.common.config.rule;

import android.content.Context;

public class RuleContextProvider {
    public static Context getContext() {
        return com.mivano.databox.library.AppContext.get();
    }
}
