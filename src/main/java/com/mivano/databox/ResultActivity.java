package com.mivano.databox;

/**
 * Adds nothing to the inherited com.mivano.databox_sd_platform.ResultActivity.
 */
public class ResultActivity extends com.mivano.databox_sd_platform.ResultActivity {


}
