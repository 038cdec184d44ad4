/*
 * Runs a list of GL filters over one texture frame as a stage of a processing chain. process takes
 * the first input frame and acts only when there are filters, the frame has a positive size and a
 * non-negative texture, and enabled is set. Each filter gets the frame's matrix and landmarks and
 * draws from the previous filter's output texture. initialize, resize and onDestroy forward to
 * every filter in list order.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.GlFilter;
import unnamed.GlProcessor;
import unnamed.TextureFrame;
import unnamed.RenderContext;

public class AMBeautyProcessor extends GlProcessor<TextureFrame, TextureFrame> {
    public boolean enabled = false;
    public final List<GlFilter> filters = new ArrayList<>();

    public AMBeautyProcessor(Context context) {
    }

    @Override
    public TextureFrame process(RenderContext context, List<TextureFrame> inputs) {
        TextureFrame input = inputs.get(0);

        if (
            filters.size() > 0 &&
            input.height > 0 &&
            input.width > 0 &&
            input.texture >= 0 &&
            this.enabled
        ) {

            int textureId = input.texture;

            for (GlFilter filter: this.filters) {
                filter.setTransformMatrix(input.matrix);
                filter.setLandmarks(input.landmarks);
                filter.draw(textureId, input.vertices);
                textureId = filter.getOutputTexture();
            }

            if (this.filters.size() > 0) {
                // The frame is changed in place and returned, so the next stage sees the filtered
                // texture through the same object; when the checks fail it is returned untouched.
                input.texture = ((GlFilter) StringUtils.elementAt(this.filters, -1)).getOutputTexture();
            }
        }

        return input;
    }

    @Override
    public void onDestroy() {
        for (GlFilter filter : filters) {
            filter.destroy();
        }
    }

    public void initialize() {
        for (GlFilter filter : filters) {
            filter.initialize();
        }
    }

    public void resize(int width, int height) {
        for (GlFilter filter : filters) {
            filter.resize(width, height);
        }
    }
}
