package com.mivano.databox.uikit.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.mivano.common.R

/**
 * 26 / 255 ≈ 0.10.
 */
const val DEFAULT_ALPHA = 26 //  alpha ~ 10% = 0.1 * 255

/**
 * Create a GradientDrawable from source drawable with its dominant color (using Palette).
 * The gradient goes from the swatch color (with [swatchColorAlpha]) to the color of
 * [gradientColorRes] (with [gradientColorAlpha]). Without a swatch color, only the color of
 * [gradientColorRes] is used.
 *
 * @param context
 * @param gradientColorRes Optional fallback color, default is ui_background_secondary.
 * @param radius Optional corner radius.
 */
fun Drawable?.buildGradientDrawableWithDominantColor(
    context: Context,
    @ColorRes gradientColorRes: Int? = R.color.ui_background_secondary,
    radius: Int? = null,
    swatchColorAlpha: Int? = null,
    gradientColorAlpha: Int? = null,
): Drawable? {
    this ?: return null

    // Half the intrinsic size is enough for Palette and quarters the pixel count, e.g. 200x100
    // becomes 100x50.
    val bitmap = toBitmap(
        width = (this.intrinsicWidth / 2).coerceAtLeast(1),
        height = (this.intrinsicHeight / 2).coerceAtLeast(1),
        config = Bitmap.Config.ARGB_8888,
    )

    val palette = createPaletteSync(bitmap)

    // Prefers the vibrant swatch, then muted, then dominant; null when the palette finds none of
    // them.
    val argb = (palette.vibrantSwatch ?: palette.mutedSwatch ?: palette.dominantSwatch)?.rgb

    // A null resource gives a null color, so there is no fallback color.
    val gradientColor = gradientColorRes?.run { ContextCompat.getColor(context, this) }

    val gradientDrawable = buildDrawable(
        swatchColor = argb,
        gradientColor = gradientColor,
        radius = radius,
        swatchColorAlpha = swatchColorAlpha,
        gradientColorAlpha = gradientColorAlpha
    )

    // Null only when no swatch was found.
    if (gradientDrawable != null) {
        return gradientDrawable
    }

    // Single-color fallback from gradientColor; this is still null if that color is null too.
    return buildDrawable(
        gradientColor = gradientColor,
        radius = radius,
        gradientColorAlpha = gradientColorAlpha,
    )
}

/**
 * Create a GradientDrawable from [swatchColor] to [gradientColor] with optional corner [radius].
 *
 * @param swatchColor Main ARGB color of the bitmap, created by Palette API.
 * @param gradientColor Sub dominated color, you can pickup some remarkable color from the UI.
 */
fun buildDrawable(
    swatchColor: Int?,
    gradientColor: Int?,
    radius: Int?,
    swatchColorAlpha: Int?,
    gradientColorAlpha: Int?,
): GradientDrawable? {
    // Shifting and masking keeps only the RGB channels and replaces the alpha, e.g. 0xFF336699
    // with the default alpha becomes 0x1A336699.
    if (swatchColor != null && gradientColor != null) {
        return buildDrawable(
            Pair(
                Color.argb(
                    swatchColorAlpha ?: DEFAULT_ALPHA,
                    swatchColor shr 16 and 0xFF,
                    swatchColor shr 8 and 0xFF,
                    swatchColor shr 0 and 0xFF
                ),
                Color.argb(
                    gradientColorAlpha ?: DEFAULT_ALPHA,
                    gradientColor shr 16 and 0xFF,
                    gradientColor shr 8 and 0xFF,
                    gradientColor shr 0 and 0xFF
                ),
            ),
            radius = radius,
        )
    }

    // A swatch without gradientColor gives a flat fill in the swatch color.
    if (swatchColor != null) {
        val colorWithAlpha =
            Color.argb(
                swatchColorAlpha ?: DEFAULT_ALPHA,
                swatchColor shr 16 and 0xFF,
                swatchColor shr 8 and 0xFF,
                swatchColor shr 0 and 0xFF
            )
        return buildDrawable(
            Pair(
                colorWithAlpha,
                colorWithAlpha
            ),
            radius = radius,
        )
    }

    // No swatch gives null even if gradientColor is set; the single-color overload covers that
    // case.
    return null
}

/**
 * Create a single-color GradientDrawable from [gradientColor] with alpha [gradientColorAlpha]
 * (default [DEFAULT_ALPHA]) and optional corner [radius].
 *
 * @param gradientColor Sub dominated color, you can pickup some remarkable color from the UI.
 */
fun buildDrawable(
    gradientColor: Int?,
    radius: Int?,
    gradientColorAlpha: Int?,
): GradientDrawable? {
    return if (gradientColor != null) {
        buildDrawable(
            gradientExtremes = Pair(
                Color.argb(
                    gradientColorAlpha ?: DEFAULT_ALPHA,
                    gradientColor shr 16 and 0xFF,
                    gradientColor shr 8 and 0xFF,
                    gradientColor shr 0 and 0xFF
                ),
                Color.argb(
                    gradientColorAlpha ?: DEFAULT_ALPHA,
                    gradientColor shr 16 and 0xFF,
                    gradientColor shr 8 and 0xFF,
                    gradientColor shr 0 and 0xFF
                ),
            ),
            radius
        )
    } else {
        null
    }
}

/**
 * ARGB version.
 *
 * @param gradientExtremes first is the start point of the gradient, second is the end point.
 * @param radius GradientDrawable's corner radius.
 */
fun buildDrawable(
    gradientExtremes: Pair<Int, Int>,
    radius: Int?,
): GradientDrawable {
    // BOTTOM_TOP puts first at the bottom edge and second at the top.
    val drawable = GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP,
        intArrayOf(
            gradientExtremes.first,
            gradientExtremes.second,
        )
    )

    if (radius != null) {
        drawable.cornerRadius = radius.toFloat()
    }

    return drawable
}

/**
 * Generates the palette synchronously.
 */
fun createPaletteSync(bitmap: Bitmap): Palette {
    // generate() computes the palette on the calling thread and blocks until it is done.
    return Palette.from(bitmap).generate()
}
