// Stands in for the MTOP gateway SDK's remote-business listener (not served).
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteBaseListener {
    void onSuccess(int requestType, MtopResponse response, BaseOutDo output, Object context);

    void onError(int requestType, MtopResponse response, Object context);

    void onSystemError(int requestType, MtopResponse response, Object context);
}
