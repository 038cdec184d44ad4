// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// extractor reads no file, so it reports no track.
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;

import unnamed.MediaOutputPath;

public class DefaultMediaExtractor extends AbstractHandlerNode {
    private String path;
    private SeekingTimeEditor timeEditor;

    public DefaultMediaExtractor(MediaNodeHost host, Looper looper) {
        super(host, looper);
    }

    public void configure(String path) {
        this.path = path;
    }

    public void configure(MediaOutputPath path) {
        this.path = path.file != null ? path.file.getPath() : String.valueOf(path.uri);
    }

    public void setTimeEditor(SeekingTimeEditor timeEditor) {
        this.timeEditor = timeEditor;
    }

    public MediaFormat getOutputFormat(int track) {
        return null;
    }

    @Override
    public ProducerPort getSourcePort(int index) {
        return null;
    }

    @Override
    public ConsumerPort getSinkPort(int index) {
        return null;
    }

    @Override
    public void setSourcePortLink(int index, ConsumerPort link) {
    }

    @Override
    public void setSinkPortLink(int index, ProducerPort link) {
    }
}
