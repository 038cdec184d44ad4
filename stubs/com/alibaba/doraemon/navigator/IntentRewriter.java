// Stand-in for the Doraemon SDK's intent rewriter, which Maven Central doesn't serve: changes the
// intent the navigator is about to start.
package com.alibaba.doraemon.navigator;

import android.content.Intent;

public interface IntentRewriter {
    Intent onIntentRewrite(Intent intent);
}
