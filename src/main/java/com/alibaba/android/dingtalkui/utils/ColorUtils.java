package com.alibaba.android.dingtalkui.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 钉钉通用配色工具 <br/>
 */
public class ColorUtils {

    /**
     * 设置颜色透明度
     *
     * @param color 颜色值，color尽量比1多1或2位，否则透明色会不明显
     * @param alpha [0, 255]，数值越大，不透明度越高
     * @return 透明颜色
     */
    @ColorInt
    public static int setAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Replaces the alpha channel outright and ignores the color's current alpha; only red,
        // green and blue are kept.
        return Color.argb(
                alpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    /**
     * 转化颜色透明度，四舍五入
     *
     * @param color 颜色值，color尽量比1多1或2位，否则透明色会不明显
     * @param alphaRatio 在[0, 1]之间,如0.4,表示原色值*0.4得到最终的透明度
     * @return 透明颜色
     */
    @Deprecated
    @ColorInt
    public static int transFormColorAlpha(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alphaRatio) {
        // 如果不加 0.5F，则存在丢失精度问题
        return setAlpha(color, (int) (Color.alpha(color) * alphaRatio + 0.5F));
    }

    /**
     * 按 {@link CommonValues#PRESS_ALPHA} 设置透明度
     *
     * @param color 颜色值，color尽量比1多1或2位，否则透明色会不明显
     * @return 透明颜色
     */
    @ColorInt
    public static int transformPressColor(@ColorInt int color) {
        // Scales the existing alpha, so 0xFF becomes (int)(255 * 0.4 + 0.5) = 102, and a fully
        // transparent color stays transparent.
        return transFormColorAlpha(color, CommonValues.PRESS_ALPHA);
    }

    /**
     * {@link CommonValues#DISABLE_ALPHA} <br/>
     *
     * @param color 颜色值，color尽量比1多1或2位，否则透明色会不明显
     * @return 透明颜色
     */
    @Deprecated
    @ColorInt
    public static int transformDisableColor(@ColorInt int color) {
        return transFormColorAlpha(color, CommonValues.DISABLE_ALPHA);
    }

    /**
     * {@link CommonValues#UNABLE_ALPHA} <br/>
     *
     * @param color 颜色值，color尽量比1多1或2位，否则透明色会不明显
     * @return 透明颜色
     */
    @ColorInt
    public static int transformUnableColor(@ColorInt int color) {
        // With 0.24 an opaque color gets (int)(255 * 0.24 + 0.5) = 61.
        return transFormColorAlpha(color, CommonValues.UNABLE_ALPHA);
    }

    /**
     * 通过颜色值获取{@link ColorDrawable}
     *
     * @param id 颜色值
     * @return {@link ColorDrawable}
     */
    public static ColorDrawable getColorDrawableFromColor(int id) {
        return new ColorDrawable(id);
    }

    /**
     * 转为RGB色彩(对透明色彩使用白色底混合)
     *
     * @param argb ARGB表示的颜色
     * @return RGB表示的颜色
     */
    @ColorInt
    public static int argb2Rgb(@ColorInt int argb) {
        // White is opaque, so the blended alpha is always 255 and the result has no transparency
        // left.
        return mixArgbs(argb, Color.WHITE);
    }

    /**
     * 混合两个argb或rgb颜色
     * 该方法与 {@link #mixArgbs(int, int, int)} 的区别在于精度选择了固定值 5
     *
     * @param foreArgb 前景色
     * @param backArgb 背景色
     * @return 混合后的颜色
     */
    @ColorInt
    public static int mixArgbs(@ColorInt int foreArgb, @ColorInt int backArgb) {
        return mixArgbs(foreArgb, backArgb, 5);
    }

    /**
     * 混合两个argb或rgb颜色
     * @param foreArgb  前景色
     * @param backArgb  背景色
     * @param precision 精度
     * @return 混合后的颜色
     */
    @ColorInt
    public static int mixArgbs(@ColorInt int foreArgb, @ColorInt int backArgb, int precision) {
        // Each alpha is rounded to `precision` decimal places, HALF_EVEN, before blending; with 5,
        // 128 / 255 = 0.501960... becomes 0.50196.
        float fAlpha = new BigDecimal(Color.alpha(foreArgb) / 255.0).setScale(precision, RoundingMode.HALF_EVEN).floatValue();
        float bAlpha = new BigDecimal(Color.alpha(backArgb) / 255.0).setScale(precision, RoundingMode.HALF_EVEN).floatValue();
        // Source-over alpha: for example 0.5 over 0.5 gives 1 - 0.5 * 0.5 = 0.75. If both alphas
        // are 0, a is 0 and the channel divisions give NaN, which the int casts below turn into 0.
        float a = 1.0f - (1.0f - fAlpha) * (1.0f - bAlpha);
        float r = (Color.red(foreArgb) * fAlpha + Color.red(backArgb) * bAlpha * (1.0f - fAlpha)) / a;
        float g = (Color.green(foreArgb) * fAlpha + Color.green(backArgb) * bAlpha * (1.0f - fAlpha)) / a;
        float b = (Color.blue(foreArgb) * fAlpha + Color.blue(backArgb) * bAlpha * (1.0f - fAlpha)) / a;
        // All values are non-negative here, so adding 0.5 before truncating rounds to the nearest
        // integer.
        return Color.argb((int) (a * 255.0f + 0.5f), (int) (r + 0.5f), (int) (g + 0.5f), (int) (b + 0.5f));
    }
}
