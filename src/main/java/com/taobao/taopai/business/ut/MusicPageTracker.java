package com.taobao.taopai.business.ut;

/**
 * Page events of the music selection page, under the page name of its button events
 * ("VideoMusic"). No spm is known for the page, so none is sent.
 */
public class MusicPageTracker extends ActivityTracker {

    public static final MusicPageTracker TRACKER = new MusicPageTracker();

    public MusicPageTracker() {
        super("Page_VideoMusic", null);
    }
}
