// Stand-in for the Doraemon SDK's navigator, which Maven Central doesn't serve: the calls the app
// makes on it. An implementation is registered with Doraemon as "NAVIGATOR".
package com.alibaba.doraemon.navigator;

import android.content.Context;

public interface Navigator {
    Navigator from(Context context);
}
