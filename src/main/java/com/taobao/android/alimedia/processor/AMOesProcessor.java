/*
 * Runs its filters over the first input frame only when the frame is not marked as a 2D texture,
 * then writes the resulting texture back into that same frame. It has no enabled flag, so it runs
 * whenever the frame qualifies.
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

public class AMOesProcessor extends GlProcessor<TextureFrame, TextureFrame> {
    public final List<GlFilter> filters = new ArrayList<>();

    public AMOesProcessor(Context context) {

    }

    @Override
    public TextureFrame process(RenderContext context, List<TextureFrame> inputs) {
        TextureFrame input = inputs.get(0);

        if (
            filters.size() > 0 &&
            input.height > 0 &&
            input.width > 0 &&
            input.texture >= 0 &&
            !input.isTexture2d
        ) {

            int textureId = input.texture;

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
