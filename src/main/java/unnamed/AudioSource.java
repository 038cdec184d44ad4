package unnamed;

import com.taobao.taopai.mediafw.TypedConsumerPort;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

/**
 * Hands captured sound to one receiver at a time.
 */
public interface AudioSource {
    void startReceiving(TypedConsumerPort<ByteBuffer> receiver);

    Future<Void> stopReceiving(TypedConsumerPort<ByteBuffer> receiver);
}
