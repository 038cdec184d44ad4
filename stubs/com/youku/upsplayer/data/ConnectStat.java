// Stands in for the Youku UPS client's connection record (com.youku.upsplayer.data), not served: what one UPS
// request's tasks note about their connection.
package com.youku.upsplayer.data;

import java.util.List;
import java.util.Map;

public class ConnectStat {
    public String url;
    public String rawUpsData;
    public boolean connect_success;
    public int response_code;
    public boolean mTopUpsRequest;
    public long connect_time;
    public long read_time;
    public Map<String, List<String>> header;
    public String errMsg;
}
