// Stands in for the security guard SDK's initializer (com.taobao.wireless.security.sdk), which Maven
// Central doesn't serve: no security guard is installed here, so initializing does nothing and
// reports failure (-1).
package com.taobao.wireless.security.sdk.initialize;

import android.content.Context;

public interface IInitializeComponent {
    int initialize(Context context);
}
