// Stands in for the Youku UPS answer's CMAF first slices (com.youku.upsplayer.module), not served: the video's and
// audio's init and slice URLs.
package com.youku.upsplayer.module;

public class CmfvaFs {
    public Track video;
    public Track audio;

    public static class Track {
        public String init_url;
        public String slice_url;
        public Slice[] slices;
    }

    public static class Slice {
        public String slice_url;
    }
}
