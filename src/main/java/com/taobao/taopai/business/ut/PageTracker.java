package com.taobao.taopai.business.ut;

/**
 * The tracker of one page of the kit, with its page name and spm.
 */
public class PageTracker extends Tracker {

    public PageTracker(String page, String spm) {
        super(page, spm);
    }
}
