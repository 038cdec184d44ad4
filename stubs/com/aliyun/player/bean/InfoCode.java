// Stands in for the Aliyun player SDK's info codes (com.aliyun.player.bean, not served).
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown, LoopingStart, AudioCodecNotSupport, AudioDecoderDeviceError, VideoCodecNotSupport,
    VideoDecoderDeviceError, VideoRenderInitError, CacheError, LowMemory
}
