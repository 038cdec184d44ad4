/*
 * Holds compression state in static fields: a queue bounded at 32 entries, a config and an
 * insertion-ordered cache. Each constructor call resets all three, and InstanceHolder creates one
 * shared instance when it is first accessed.
 */
package com.alibaba.selrovel.photokit.compress;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.CompressConfig;
import unnamed.StringUtils;

public class Compressor{

    public static final String TAG="Compressor";

    public static final Object LOCK = new Object();
    public static  LinkedBlockingQueue<Object> queue;
    public static CompressConfig config;
    public static Map<String, Object> cache;

    public enum CompressType {
        COMPRESS_NONE,
        COMPRESS_QUALITY_PIXEL,
        COMPRESS_QUALITY,
        COMPRESS_HD_QUALITY_PIXEL
    }

    public float computeQuality(long sizeInBytes){
        // Quality falls linearly once the size passes referenceSize and drops by at most
        // maxQualityDrop. With reference 100, drop 20 and size 150, the result is defaultQuality
        // minus 10, and a size below the reference raises the result.
        return config.defaultQuality - Math.min(config.maxQualityDrop,
                (sizeInBytes - config.referenceSize) * config.maxQualityDrop / config.referenceSize);
    }

    public Compressor(){
        queue=new LinkedBlockingQueue<Object>(32);
        config=new CompressConfig();
        cache = new LinkedHashMap<String, Object>();
        StringUtils.init();
    }

    public static boolean isValidRatio(float ratio){
        // The range is (0, 1]: 0 is rejected and 1 is accepted.
        return ratio>0f&&ratio<=1;
    }

    public static class InstanceHolder {
        public static Compressor INSTANCE = new Compressor();

        private InstanceHolder() {}
    }
}
