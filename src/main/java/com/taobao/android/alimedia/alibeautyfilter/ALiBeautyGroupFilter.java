/*
 * Builds a skin-smoothing chain of eight filters drawn in the order they are added. The chain runs
 * an input pass, a half-resolution horizontal and vertical blur pair, a skin mask, a second
 * half-resolution blur pair, a full-resolution bilateral pass and a color-table lighten pass.
 * onOutputSizeChanged gives each stage its size and recomputes the texel offsets from the output
 * size. onDraw passes each stage the previous stage's output and also wires side inputs: the skin
 * mask reads the input pass's output, and the bilateral pass reads both the input pass's output
 * and the first vertical blur's output.
 */
package com.taobao.android.alimedia.alibeautyfilter;

import android.content.Context;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Iterator;

import unnamed.BaseFilter;
import unnamed.BilateralFilter;
import unnamed.BlurFilter;
import unnamed.FilterGroup;
import unnamed.InputFilter;
import unnamed.SkinMaskFilter;

public class ALiBeautyGroupFilter extends FilterGroup {
    /**
     * Unlike the other stages this field is not final, which is why onDraw null-checks it before
     * wiring side inputs.
     */
    public InputFilter inputFilter = new InputFilter();
    public final BlurFilter horizontalBlurOne;     // 水平模糊
    public final BlurFilter verticalBlurOne;       // 垂直模糊
    public final SkinMaskFilter skinMask;
    public final BlurFilter horizontalBlurTwo;   // 水平模糊
    public final BlurFilter verticalBlurTwo;
    public final BilateralFilter bilateralFilter;
    public final AliBeautyColorTableLightenFilter colorTableFilter;
    public ALiBeautyGroupFilter(Context context) {

        horizontalBlurOne = new BlurFilter();
        verticalBlurOne = new BlurFilter();

        // These starting offsets are 1.5/640 and 1.5/360, the values onOutputSizeChanged computes
        // for a 1280x720 output. They are replaced whenever the size changes.
        horizontalBlurOne.texelHeightOffset = 0.0F;       // 水平模糊
        horizontalBlurOne.texelWidthOffset = 0.00234375F;
        verticalBlurOne.texelHeightOffset = 0.004166667F;       // 垂直模糊
        verticalBlurOne.texelWidthOffset = 0.0F;

        skinMask = new SkinMaskFilter();

        horizontalBlurTwo = new BlurFilter();
        verticalBlurTwo = new BlurFilter();
        horizontalBlurTwo.texelHeightOffset = 0.0F;
        horizontalBlurTwo.texelWidthOffset = 0.00234375F;
        verticalBlurTwo.texelHeightOffset = 0.004166667F;
        verticalBlurTwo.texelWidthOffset = 0.0F;

        bilateralFilter = new BilateralFilter();

        bilateralFilter.strength = 0.6f;
        // 0.0013888889 is 1/720. Both bilateral offsets are overwritten with 1/width and 1/height
        // on a size change.
        bilateralFilter.texelWidthOffset = 0.0013888889F;
        bilateralFilter.texelHeightOffset = 1.f/1280.f;


        // The IOException is rethrown unchecked through sneakyThrow, so the constructor declares
        // no checked exception. The leading throw tells the compiler control stops here, which
        // keeps the final field definitely assigned.
        try {
            colorTableFilter = new AliBeautyColorTableLightenFilter(context);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        colorTableFilter.alphaValue = 0.8f;

        // The add order is the draw order in onDraw, and each stage consumes the previous stage's
        // output texture.
        this.addFilter(inputFilter);
        this.addFilter(horizontalBlurOne);
        this.addFilter(verticalBlurOne);
        this.addFilter(skinMask);
        this.addFilter(horizontalBlurTwo);
        this.addFilter(verticalBlurTwo);
        this.addFilter(bilateralFilter);
        this.addFilter(colorTableFilter);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        inputFilter.onOutputSizeChanged(width, height);
        // The blur and mask stages render at half size using integer division. For example,
        // 1281x721 gives 640x360.
        horizontalBlurOne.onOutputSizeChanged(width / 2, height / 2);
        verticalBlurOne.onOutputSizeChanged(width / 2, height / 2);
        skinMask.onOutputSizeChanged(width / 2, height / 2);
        horizontalBlurTwo.onOutputSizeChanged(width / 2, height / 2);
        verticalBlurTwo.onOutputSizeChanged(width / 2, height / 2);
        bilateralFilter.onOutputSizeChanged(width, height);
        colorTableFilter.onOutputSizeChanged(width, height);

        // The blur step is 1.5 texels of the half-size target: a width of 1280 gives 1.5/640 =
        // 0.00234375. Each blur pair reuses one horizontal and one vertical offset set.
        float horizontalBlurOneWidthOffset = 1.5f / (width / 2);
        float horizontalBlurOneHeightOffset = 0.f;

        float verticalBlurOneWidthOffset = 0.f;
        float verticalBlurOneHeightOffset = 1.5f / (height / 2);

        float bilateralWidthOffset = 1.f/width;
        float bilateralHeightOffset = 1.f/height;

        horizontalBlurOne.setTexelOffsets(horizontalBlurOneHeightOffset, horizontalBlurOneWidthOffset);
        verticalBlurOne.setTexelOffsets(verticalBlurOneHeightOffset, verticalBlurOneWidthOffset);
        horizontalBlurTwo.setTexelOffsets(horizontalBlurOneHeightOffset, horizontalBlurOneWidthOffset);
        verticalBlurTwo.setTexelOffsets(verticalBlurOneHeightOffset, verticalBlurOneWidthOffset);
        // The fields always hold the new offsets. The shader uniforms are written immediately only
        // if the bilateral program is already initialized.
        bilateralFilter.texelWidthOffset = bilateralWidthOffset;
        bilateralFilter.texelHeightOffset = bilateralHeightOffset;
        if (bilateralFilter.initialized) {
            bilateralFilter.setFloat(bilateralFilter.texelWidthOffsetLocation, bilateralWidthOffset);
            bilateralFilter.setFloat(bilateralFilter.texelHeightOffsetLocation, bilateralHeightOffset);
        }
    }

    @Override
    public void onDraw(int texture, FloatBuffer buffer) {
        this.inputTexture = texture;
        Iterator iterator = this.filters.iterator();

        while(iterator.hasNext()) {
            BaseFilter filter = (BaseFilter)iterator.next();
            // Side inputs are assigned just before their filter draws, so they point at textures
            // the earlier stages produced this frame. verticalBlurOne has already drawn by the
            // time the bilateral stage runs.
            if (filter instanceof SkinMaskFilter && inputFilter != null) {
                skinMask.sourceTexture = inputFilter.getOutputTexture();
            } else if (filter instanceof BilateralFilter && inputFilter != null && verticalBlurOne != null) {
                bilateralFilter.originalTexture = inputFilter.getOutputTexture();
                bilateralFilter.blurredTexture = verticalBlurOne.getOutputTexture();
            }

            // The main chain: each filter draws from the running texture, which then becomes its
            // output.
            filter.onDraw(texture, buffer);
            texture = filter.getOutputTexture();
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original exception object is
        // thrown. The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
