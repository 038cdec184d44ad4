// Stands in for the Youku player service's on-demand play item (com.youku.playerservice.axp.item), not served: the
// UPS answer it was made from and the stream it plays.
package com.youku.playerservice.axp.item;

import com.youku.playerservice.axp.playinfo.UpsInfo;

public class VodItem extends PlayItem {
    private UpsInfo upsInfo;
    private BitStream bitStream;

    public UpsInfo getUpsInfo() {
        return upsInfo;
    }

    public BitStream getBitStream() {
        return bitStream;
    }
}
