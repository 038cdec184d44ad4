// Stand-in for the Pexode image-decoder SDK (com.taobao.pexode): the decoder registry the app calls.
package com.taobao.pexode;

import com.taobao.pexode.decoder.Decoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Pexode {
    private static final List<Decoder> DECODERS = new CopyOnWriteArrayList<>();

    /** Registers a decoder ahead of those already installed. */
    public static void installDecoder(Decoder decoder) {
        if (decoder != null && !DECODERS.contains(decoder)) {
            DECODERS.add(0, decoder);
        }
    }
}
