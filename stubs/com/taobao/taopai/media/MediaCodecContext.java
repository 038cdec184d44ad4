// Stand-in for the codec engine (MediaCodec wrapper): the settings a codec node would be made
// with; no codec is made from it here.
package com.taobao.taopai.media;

public class MediaCodecContext {
}
