package com.youku.android.argift;

/**
 * An AR gift's video, by its local path.
 */
public class OPRArGiftVideoResource {
    public String path;
}
