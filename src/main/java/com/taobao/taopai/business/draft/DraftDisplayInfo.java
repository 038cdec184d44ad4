package com.taobao.taopai.business.draft;

import java.io.Serializable;

/**
 * A saved draft as the draft list shows it: its key (the name of its folder), the key as a number
 * for ordering, and its cover image.
 */
public class DraftDisplayInfo implements Serializable {
    public String draftKey;
    public long ikey;
    public String coverPath;
}
