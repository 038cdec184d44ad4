package com.mivano.common.spm;

import java.util.Map;

/**
 * A page that tells the tracking which page it is: its name, spm-cnt and arguments.
 */
public interface SpmHost {
    String getPageName();

    String getPageSpmCnt();

    Map<String, String> getPageArgs();
}
