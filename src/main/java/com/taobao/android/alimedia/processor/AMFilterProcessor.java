/*
 * Runs a list of GL filters over one texture frame when enabled. The frame must have a positive
 * size and a non-negative texture. Each filter draws from the previous filter's output, and the
 * frame object is updated in place and returned.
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

public class AMFilterProcessor extends GlProcessor<TextureFrame, TextureFrame> {
    public boolean enabled = false;
    public final List<GlFilter> filters = new ArrayList<>();

    public AMFilterProcessor(Context context) {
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

            // Unlike the beauty stage, no landmarks are passed here; each filter gets only the
            // transform matrix and the previous texture.
            for (GlFilter filter: this.filters) {
                filter.setTransformMatrix(input.matrix);
                filter.draw(textureId, input.vertices);
                textureId = filter.getOutputTexture();
            }

            if (this.filters.size() > 0) {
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
}
