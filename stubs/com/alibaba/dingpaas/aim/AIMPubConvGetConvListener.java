// Stand-in for the IM SDK's callback (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;
import com.alibaba.dingpaas.base.DPSError;

public interface AIMPubConvGetConvListener {
    void onSuccess(ArrayList<AIMPubConversation> conversations);

    void onFailure(DPSError error);
}
