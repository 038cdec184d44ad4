/*
 * Writes a fixed set of string key/value pairs into this PlayParam's extended config and returns
 * the same instance so calls can be chained; only the external-cache and segment-writer keys
 * depend on the argument.
 */
package com.mivano.databox.mediaplayer.video.playerview.youku

import com.youku.youkuplayer.data.PlayParam

fun PlayParam.normalConfig(
        enableDiskCache: Boolean = false
): PlayParam {
    // Both keys are written in either branch, so the default of false sends an explicit "0" rather
    // than leaving them unset.
    if (enableDiskCache) {
        setExtConfig("enable_external_cache", "1")
        setExtConfig("enable_segment_writer", "1")
    } else {
        setExtConfig("enable_external_cache", "0")
        setExtConfig("enable_segment_writer", "0")
    }
    setExtConfig("enable_preload", "1")
    setExtConfig("using_retryable_stream", "1")
    setExtConfig("download_level", "4")
    setExtConfig("pcdn_heartbeat", "1")
    setExtConfig("enable_pre_ad", "1")
    setExtConfig("new_drain_calculator", "1")
    setExtConfig("cache_open_timeout", "300000")
    setExtConfig("open_timeout", "4500")
    setExtConfig("read_timeout", "1500")
    setExtConfig("use_dlstream", "0")
    setExtConfig("read_retry_count", "8")
    setExtConfig("read_fallback_threshold", "1024")
    setExtConfig("read_fallback_threshold_percent", "4096")
    setExtConfig("buffer_duration_threshold", "25000")
    setExtConfig("enable_read_downgrade_switch", "1")
    setExtConfig("hash_check_sample", "100")
    // Returns the receiver itself, so callers can go on configuring it.
    return this
}
