package com.taobao.taopai.container.edit.mediaeditor;

import com.taobao.taopai.container.edit.comprovider.CompositorContext;

/**
 * The video's aspect ratio mode and its recorded clips, through the compositor, which must not be
 * null.
 */
public class VideoEditor implements IMediaEditor {

    private final CompositorContext mCompositor;

    public VideoEditor(CompositorContext compositorContext) {
        mCompositor = compositorContext;
    }

    @Override
    public String getType() {
        return VideoEditor.class.getName();
    }

    public void setVideoRatio(int aspectRatioMode) {
        mCompositor.setVideoRatio(aspectRatioMode);
    }

    public int getCurrentRatio() {
        return mCompositor.getCurrentRatio();
    }

    public void deleteLastRecordClip() {
        mCompositor.deleteLastRecordClip();
    }

    @Override
    public void commit() {

    }
}
