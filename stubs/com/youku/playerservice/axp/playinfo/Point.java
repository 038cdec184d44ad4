// Stands in for the Youku player service's play point (com.youku.playerservice.axp.playinfo), not served: a point
// on the timeline with its kind, title, description, level and the ad video it cuts to.
package com.youku.playerservice.axp.playinfo;

public class Point {
    public double start;
    public String type;
    public String title;
    public String desc;
    public int al;
    public String cut_vid;
}
