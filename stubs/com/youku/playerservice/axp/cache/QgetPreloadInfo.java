// Stands in for the Youku player service's prefetch request item (com.youku.playerservice.axp.cache), not served:
// the video (or show) id, its page spm, language and start point.
package com.youku.playerservice.axp.cache;

public class QgetPreloadInfo {
    public String vid;
    public String spm;
    public String lang;
    public int startPoint;
}
