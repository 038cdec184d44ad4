package com.youku.android.fusionad;

import java.util.Map;

/**
 * A fusion ad's video: its local path, the main video's pts at which it starts, its frame rate
 * (0 means the presenter's 25) and extra values such as "fusionad_coord".
 */
public class OPRAdVideoResource {
    public String path;
    public long startPts;
    public int fps;
    public Map<String, String> extra;
}
