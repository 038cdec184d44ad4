// Stand-in for the GL stage (the native renderer): the extension that hands each rendered frame to
// a recorder's image consumer. No frame is rendered here, so the consumer is never called.
package com.taobao.taopai.stage;

import com.taobao.taopai.opengl.Texture;

public class VideoOutputExtension extends AbstractExtension {

    public interface ImageConsumer {
        void consumeImage(Texture texture, long timestamp);
    }

    private final ExtensionHost host;
    private ImageConsumer imageConsumer;

    public VideoOutputExtension(ExtensionHost host) {
        this.host = host;
    }

    /**
     * A null consumer detaches the recorder.
     */
    public void setImageConsumer(ImageConsumer consumer) {
        this.imageConsumer = consumer;
    }
}
