/*
 * Exposes the recorder's mode and capture state to editors by passing each read and write straight
 * to the compositor. The mode checks compare the current mode with the two mode constants.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import com.taobao.taopai.container.edit.comprovider.CompositorContext;

/**
 * The recorder's mode (picture or video) and capture state ("record_cap_..."), read and set
 * through the compositor, which must not be null.
 */
public class RecordEditor implements IMediaEditor {

    public static final String RECORD_MODE_PIC = "record_mode_pic";
    public static final String RECORD_MODE_VIDEO = "record_mode_video";

    private final CompositorContext mCompositor;

    public RecordEditor(CompositorContext compositorContext) {
        mCompositor = compositorContext;
    }

    @Override
    public String getType() {
        return RecordEditor.class.getName();
    }

    public String getRecordMode() {
        return mCompositor.getRecordMode();
    }

    public void setRecordMode(String mode) {
        mCompositor.setRecordMode(mode);
    }

    public boolean isPicMode() {
        // The constant is the receiver, so a null mode gives false. A mode that matches neither
        // constant makes both isPicMode and isVideoMode false.
        return RECORD_MODE_PIC.equals(getRecordMode());
    }

    public boolean isVideoMode() {
        return RECORD_MODE_VIDEO.equals(getRecordMode());
    }

    public String getRecordState() {
        return mCompositor.getRecordState();
    }

    public void setRecordState(String state) {
        mCompositor.setRecordState(state);
    }

    public boolean isRecording() {
        return mCompositor.isRecording();
    }

    /**
     * Nothing to apply here, because each setter above has already gone to the compositor.
     */
    @Override
    public void commit() {

    }
}
