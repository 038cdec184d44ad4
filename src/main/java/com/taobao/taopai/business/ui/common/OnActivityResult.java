package com.taobao.taopai.business.ui.common;

import android.content.Intent;

/**
 * A screen that takes the results of the pages it starts.
 */
public interface OnActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
