// Stands in for the Youku UPS client's network task (com.youku.upsplayer.network), not served.
package com.youku.upsplayer.network;

import com.youku.upsplayer.data.GetInfoResult;
import com.youku.upsplayer.data.RequestData;

public interface INetworkTask {
    GetInfoResult getData(RequestData requestData);
}
