/*
 * Wraps one GPUImage holding a single bitmap with brightness, sharpen, saturation and contrast
 * filters chained in one group. The constructor builds the chain once; getGpuImage maps four
 * integer settings onto the filter parameters, installs the group and returns a filtered copy.
 * Because each call overwrites all four parameters, every result comes from the same source bitmap
 * with only that call's values.
 */
package com.mivano.databox.imageedit.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * GPUImage的提供filter处理功能的类
 */
public class GPUImageUtils {

    private static transient ISurgeon $surgeonFlag;

    public static final String TAG = "GPUImageUtil";

    /**
     * gpuImage 对象
     */
    public final GPUImage gpuImage;

    /**
     * gpuImageBrightnessFilter 亮度 filter
     */
    public final GPUImageBrightnessFilter gpuImageBrightnessFilter;
    /**
     * Sharpen 锐化
     */
    public final GPUImageSharpenFilter gpuImageSharpenFilter;
    /**
     * Saturation 饱和度
     */
    public final GPUImageSaturationFilter gpuImageSaturationFilter;
    /**
     * Contrast, norma = 1
     */
    public final GPUImageContrastFilter gpuImageContrastFilter;

    /**
     * 过滤器组合 实现图片的复合处理
     */
    public final GPUImageFilterGroup gpuImageFilterGroup;

    /**
     * 调整参数的模式
     */
    public enum AdjustMode {
        BRIGHTNESS, SHARPEN, SATURATION, CONTRAST
    }

    /**
     * The group runs its filters in the order added: brightness, sharpen, saturation, contrast.
     */
    public GPUImageUtils(Context context, Bitmap bitmap) {
        //gpuImage
        gpuImage = new GPUImage(context);
        gpuImage.setImage(bitmap);

        //亮度filter
        gpuImageBrightnessFilter = new GPUImageBrightnessFilter();

        //锐化
        gpuImageSharpenFilter = new GPUImageSharpenFilter();

        //饱和度
        gpuImageSaturationFilter = new GPUImageSaturationFilter();

        gpuImageContrastFilter = new GPUImageContrastFilter();

        //组合 滤镜
        gpuImageFilterGroup = new GPUImageFilterGroup();

        //添加filter
        gpuImageFilterGroup.addFilter(gpuImageBrightnessFilter);
        gpuImageFilterGroup.addFilter(gpuImageSharpenFilter);
        gpuImageFilterGroup.addFilter(gpuImageSaturationFilter);
        gpuImageFilterGroup.addFilter(gpuImageContrastFilter);
    }

    //返回滤镜处理后的图像  调用之前 记得调整各个参数
    public Bitmap getGpuImage(int brightness, int mSharpen, int saturationValue, int contrastValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "968683908")) {
            return (Bitmap) surgeon.surgeon$dispatch("968683908", new Object[]{this, brightness, mSharpen, saturationValue, contrastValue});
        }
        //亮度调整
        float tmp = (brightness - 50) / 100f;
        // Brightness 50 gives 0, 0 gives -0.5 and 100 gives 0.5; sharpness (mSharpen - 50) / 20
        // makes 50 give 0 and 90 give 2; saturation 50 gives 1.0, the unchanged level.
        gpuImageBrightnessFilter.setBrightness(tmp);

        //锐化
        gpuImageSharpenFilter.setSharpness((mSharpen - 50) / 20f);

        //饱和度

        gpuImageSaturationFilter.setSaturation(saturationValue / 50F);

        float contrast = mapContrastValue(contrastValue);
        gpuImageContrastFilter.setContrast(contrast);
        //新的滤镜
        gpuImage.setFilter(gpuImageFilterGroup);

        //获取到了包含滤镜效果的bitmap
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Lower half maps linearly to 0.5 to 1 (25 gives 0.75), upper half to 1 to 3 (75 gives 2), so
     * 50 gives 1, the neutral contrast. Values outside 0 to 100 take the second formula: 120 gives
     * 3.8, -25 gives -2.
     */
    public static float mapContrastValue(int value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1081625287")) {
            return (Float) surgeon.surgeon$dispatch("1081625287", new Object[]{value});
        }
        //[0-50] -> [0.5-1], (50-100]->(1-3]
        if (value >= 0 && value <= 50) {
            return value / (float) 100 + 0.5f;
        } else {
            return value / (float) 25 + -1f;
        }
    }
}
