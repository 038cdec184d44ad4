// Stand-in for the Pexode image-decoder SDK (com.taobao.pexode): the decoder type that Pexode installs.
package com.taobao.pexode.decoder;

public interface Decoder {
}
