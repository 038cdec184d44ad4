package com.taobao.taopai.business.record;

import android.view.View;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.clip.TPClipManager;

/**
 * The recorder page's views, over the clips recorded and the recorder's state, for the page's
 * params.
 */
public class RecorderBinding {
    private final View contentView;
    private final TPClipManager clipManager;
    private final RecorderModel model;
    private final TaopaiParams params;

    public RecorderBinding(View contentView, TPClipManager clipManager, RecorderModel model, TaopaiParams params) {
        this.contentView = contentView;
        this.clipManager = clipManager;
        this.model = model;
        this.params = params;
    }
}
