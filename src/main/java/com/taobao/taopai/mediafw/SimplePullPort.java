package com.taobao.taopai.mediafw;

/**
 * A sink port told when its upstream has a sample to pull.
 */
public interface SimplePullPort extends ConsumerPort {
    void onSampleAvailable(ProducerPort sinkPortLink);
}
