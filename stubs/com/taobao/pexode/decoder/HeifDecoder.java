// Stand-in for the Pexode image-decoder SDK (com.taobao.pexode): its HEIF decoder; no native codec is here.
package com.taobao.pexode.decoder;

public class HeifDecoder implements Decoder {
}
