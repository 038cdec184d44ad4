// Stands in for the PHA SDK (com.taobao.pha, not served): the app's way to open a page
// the SDK can't show.
package com.taobao.pha.core.tabcontainer;

import android.content.Context;
import android.net.Uri;

public interface IDowngradeHandler {
    boolean downgrade(Uri downgradeUri, Context context, Boolean pop);
}
