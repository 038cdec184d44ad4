/*
 * One callback carrying an int type and the encoded bytes.
 */
package com.alibaba.doraemon.audio;

/**
 * 录音时在工作线程中收到编码后的数据
 */
public interface OnOpusBufferListener {

    void onBufferChangeInWorkerThread(int type, byte[] buffer);
}
