// Stands in for the behaviour SDK's DAI callback base, not served: the type its users extend.
package com.youku.behaviorsdk.dai;

import com.youku.behaviorsdk.algocall.DAICallback;

public abstract class DAICallbackProxy implements DAICallback {
}
