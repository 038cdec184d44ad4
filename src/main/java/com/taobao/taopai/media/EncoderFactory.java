package com.taobao.taopai.media;

import android.media.MediaFormat;

import java.io.IOException;

/**
 * Makes the encoder for a raw stream's format.
 */
public interface EncoderFactory {
    Object createEncoder(MediaFormat rawFormat) throws IOException;
}
