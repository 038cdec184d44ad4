// Stands in for TestReleaseProvider of base.middleware.provider.api.test, not served: the interface with the members its implementation provides.
package base.middleware.provider.api.test;

import android.content.Context;

public interface TestReleaseProvider {
    void showTestReleaseDialog(Context context);
}
