package com.alibaba.doraemon.audio;

/**
 * 录音回调，交给 {@link AudioMagician#record(OnRecordListener)}
 */
public interface OnRecordListener {
}
