// Stands in for the Youku UPS answer's play-log part (com.youku.upsplayer.module), not served.
package com.youku.upsplayer.module;

public class Playlog {
    public boolean includeHistoryRecordAd;
}
