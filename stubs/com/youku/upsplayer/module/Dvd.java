// Stands in for the Youku UPS answer's DVD part (com.youku.upsplayer.module), not served: head and tail times, the
// video's features and its points.
package com.youku.upsplayer.module;

public class Dvd {
    public String head;
    public String tail;
    public String[] video_features;
    public Point[] point;
}
