// Stands in for the Youku UPS answer's point (com.youku.upsplayer.module), not served: a point's fields as text.
package com.youku.upsplayer.module;

public class Point {
    public String start;
    public String ctype;
    public String title;
    public String desc;
    public String al;
    public String cut_vid;
}
