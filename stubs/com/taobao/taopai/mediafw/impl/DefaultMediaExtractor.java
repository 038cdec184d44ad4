// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// extractor reads no file, so it reports no track.
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

import unnamed.MediaOutputPath;

public class DefaultMediaExtractor extends PortlessNode {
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
}
