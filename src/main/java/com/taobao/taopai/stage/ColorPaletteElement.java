/*
 * Element whose native counterpart holds a colour palette path and a blend weight. Each setter
 * first checks that the element is not disposed and skips the native call when the value is
 * unchanged. Otherwise it records the value locally, so the getters answer without a native call.
 */
package com.taobao.taopai.stage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import com.taobao.tixel.content.image.ColorPaletteDescription;

public class ColorPaletteElement extends Element {
    private String colorPalettePath;
    private float weight;

    @Override
    public long doInitialize() {
        return nInitialize();
    }

    @Nullable
    public String getColorPalettePath() {
        return this.colorPalettePath;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setColorPalettePath(@Nullable String colorPalettePath, @NonNull ColorPaletteDescription desc) {
        mutationGuard();
        // Null-safe comparison, so passing null twice is a no-op; desc is not compared, so a new
        // desc with the same path is ignored.
        if (ObjectsCompat.equals(this.colorPalettePath, colorPalettePath)) {
            return;
        }
        this.colorPalettePath = colorPalettePath;
        nSetColorPalettePath(nPtr, colorPalettePath, desc.m11, desc.m12, desc.m21, desc.m22);
    }

    public void setWeight(float weight) {
        mutationGuard();
        if (this.weight == weight) {
            return;
        }
        this.weight = weight;
        nSetWeight(nPtr, weight);
    }

    private static native long nInitialize();

    private static native void nSetColorPalettePath(long nativePtr, @Nullable String colorPalettePath, int m11, int m12, int m21, int m22);

    private static native void nSetWeight(long nativePtr, float weight);
}
