/*
 * Holds one fixed, ordered array of monitoring key names, grouped by the stage they describe: scm
 * source marks, vv routing, navigation and view lifecycle timestamps, and fvv status fields.
 */
package com.youku.vpm.constants;

public class GeneralMonitor {
    /**
     * Nothing in this class reads or checks the keys; the groups and their order are set only by
     * this list.
     */
    public static final String[] sKeys = new String[]{
            //--- scm 信息 ---
            "scm", "spm-url", "pv-spm-url", "pv-spm-pre",

            //--- vv寻址、流程 ---
            "vvSource", "enterType", "playFrom",

            //--- click nav create ---
            "clickTs", "navTs", "pageCreateTs",

            //--- initPlayer initHostView viewWillAppear ---
            "initPlayerTs", "initHostViewTs", "initHostViewEndTs", "initWithDataTs",
            "willAppearTs", "didAppearTs",

            //--- fvv ---
            "fvvUpsMsgCode", "fvvDownloadStatus", "fvvpreload"
    };
}
