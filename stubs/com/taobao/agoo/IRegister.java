// Stands in for the Agoo push SDK (com.taobao.agoo, not served): there is no push service here, so a
// registration or an alias call fails with a reason and no message arrives.

package com.taobao.agoo;

public abstract class IRegister {
    public abstract void onSuccess(String deviceToken);

    public abstract void onFailure(String errCode, String errDesc);
}
