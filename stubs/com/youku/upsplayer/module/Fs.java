// Stands in for the Youku UPS answer's HLS first slice (com.youku.upsplayer.module), not served.
package com.youku.upsplayer.module;

public class Fs {
    public int sequence_num;
    public String slice_url;
}
