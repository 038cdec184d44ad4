// Stands in for the image URL strategy library (com.taobao.tao, not served): the configuration of a
// business's image URLs.
package com.taobao.tao.image;

import com.taobao.tao.util.TaobaoImageUrlStrategy;

public class ImageStrategyConfig {
    public final String name;
    public final int bizId;
    public final TaobaoImageUrlStrategy.ImageQuality finalImageQuality;

    private ImageStrategyConfig(Builder builder) {
        name = builder.name;
        bizId = builder.bizId;
        finalImageQuality = builder.finalImageQuality;
    }

    public static Builder newBuilderWithName(String name, int bizId) {
        return new Builder(name, bizId);
    }

    public static class Builder {
        private final String name;
        private final int bizId;
        private TaobaoImageUrlStrategy.ImageQuality finalImageQuality;

        Builder(String name, int bizId) {
            this.name = name;
            this.bizId = bizId;
        }

        public Builder setFinalImageQuality(TaobaoImageUrlStrategy.ImageQuality quality) {
            finalImageQuality = quality;
            return this;
        }

        public ImageStrategyConfig build() {
            return new ImageStrategyConfig(this);
        }
    }
}
