// Stand-in for the IM SDK's callback (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMConvServiceCompleteListener {
    void onSuccess();

    void onFailure(DPSError error);
}
