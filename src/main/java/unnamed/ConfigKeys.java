package unnamed;

import com.taobao.taopai.media.DefaultEncoderFactory;

/**
 * The session's configuration keys: which compositor to use, whether to record on two threads,
 * and the encoders' flags for the importer and the exporter (media codec, real frame rate).
 */
public final class ConfigKeys {
    public static final BooleanPolicy BASIC_COMPOSITOR = new BooleanPolicy("basicCompositor", false);
    public static final BooleanPolicy NATIVE_COMPOSITOR = new BooleanPolicy("nativeCompositor", false);
    public static final BooleanPolicy MULTI_THREAD_RECORDING = new BooleanPolicy("multiThreadRecording", false);

    private static final String[] ENCODER_FLAG_NAMES = {"mediacodec", "realFrameRate"};
    private static final int[] ENCODER_FLAG_BITS = {
            DefaultEncoderFactory.FLAG_USE_MEDIA_CODEC, DefaultEncoderFactory.FLAG_USE_REAL_FRAME_RATE};

    public static final BitSetKey IMPORTER_FLAGS = new BitSetKey("importerResourceFlags",
            DefaultEncoderFactory.FLAG_USE_MEDIA_CODEC, ENCODER_FLAG_NAMES, ENCODER_FLAG_BITS);
    public static final BitSetKey EXPORTER_FLAGS = new BitSetKey("exporterResourceFlags",
            DefaultEncoderFactory.FLAG_USE_MEDIA_CODEC, ENCODER_FLAG_NAMES, ENCODER_FLAG_BITS);

    private ConfigKeys() {
    }
}
