// Stands in for the Youku player service's UPS play-info response (com.youku.playerservice.axp.playinfo), not
// served: its streams and the quality the UPS answer chose.
package com.youku.playerservice.axp.playinfo;

import com.youku.playerservice.axp.item.BitStream;
import com.youku.playerservice.axp.item.Quality;

import java.util.ArrayList;
import java.util.List;

public class PlayInfoUpsResponse extends PlayInfoResponse {
    private final List<BitStream> bitStreamList = new ArrayList<>();
    private Quality upsQuality;

    public List<BitStream> getBitStreamList() {
        return bitStreamList;
    }

    public Quality getUpsQuality() {
        return upsQuality;
    }
}
