package com.mivano.databox_sd_platform;

import android.app.Activity;

/**
 * The SD platform's result screen that com.mivano.databox.ResultActivity extends. No file held it,
 * and its one user calls none of its members, so it is a plain Activity.
 */
public class ResultActivity extends Activity {
}
