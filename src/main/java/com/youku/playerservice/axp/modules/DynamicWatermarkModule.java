/*
 * Draws a watermark text into a bitmap and hands it to the player when the first frame is shown.
 * doWhenFirstFrame uses getWaterMark to pick the type-20 watermark from the VodItem's UPS video
 * info. It then enables player filter 21, renders the text with fromText, and passes the bitmap
 * with its size and an fps value to setBitmap.
 */
package com.youku.playerservice.axp.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;

import com.youku.alixplayer.AlixPlayer;
import com.youku.alixplayer.IAlixPlayer;
import com.youku.playerservice.axp.item.PlayItem;
import com.youku.playerservice.axp.item.VodItem;
import com.youku.playerservice.axp.playinfo.PlayInfo;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.upsplayer.module.Watermark;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放视频过程中增加动态水印
 */

public final class DynamicWatermarkModule {
    public final Context mContext;

    public DynamicWatermarkModule(Context context) {
        mContext = context;
    }

    public void doWhenFirstFrame(IAlixPlayer mPlayer, PlayInfo playInfo) {
        if (mPlayer == null || playInfo == null) {
            return;
        }

        // Any exception is caught and logged under the session id instead of propagating. This
        // includes a player that is not an AlixPlayer, an empty displayDTOS array, or a bitmap
        // failure.
        try {
            final AlixPlayer player = (AlixPlayer) mPlayer;
            PlayItem playItem = playInfo.getPlayItem();
            if (playItem instanceof VodItem) {
                Watermark watermark = getWaterMark((VodItem) playItem);
                if (watermark != null) {
                    String watermarkText = watermark.text;
                    int informDuration = watermark.displayDTOS[0].duration;
                    // The first display entry's duration is multiplied by 25, so a duration of 4
                    // is sent as fps "100".
                    int fps = informDuration * 25;

                    Map<String, String> filterExtras = new HashMap<>();
                    filterExtras.put("enable", "1");
                    // The filter is enabled before the bitmap is handed over.
                    player.setFilter(21, filterExtras);

                    Map<String, String> bitmapExtras = new HashMap<>();
                    Bitmap wateramrkBitmap = fromText(watermarkText);
                    bitmapExtras.put("type", "watermark");
                    bitmapExtras.put("fps", "" + fps);
                    bitmapExtras.put("height", "" + wateramrkBitmap.getHeight());
                    bitmapExtras.put("width", "" + wateramrkBitmap.getWidth());
                    player.setBitmap(bitmapExtras, wateramrkBitmap);
                }
            }
        } catch (Exception e) {
            TLogUtil.flowLog(playInfo.getPlayParams().getSessionId(), Log.getStackTraceString(e));
        }
    }

    /**
     * Text is 12 sp, scaled by the device display metrics, and drawn white at alpha 178 of 255.
     * The bitmap is as wide as the measured text and as tall as descent minus ascent, with the
     * baseline at leading minus ascent. For example, ascent -30, descent 8 and leading 0 give a 38
     * px tall bitmap with text drawn at y 30. Empty text measures 0 wide, and Bitmap.createBitmap
     * then throws.
     */
    public final Bitmap fromText(String text) {
        float textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12,
                mContext.getResources().getDisplayMetrics());
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(178);

        Paint.FontMetricsInt p = textPaint.getFontMetricsInt();
        int width = (int) textPaint.measureText(text);
        int height = p.descent - p.ascent;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, p.leading - p.ascent, textPaint);
        canvas.save();
        return bitmap;
    }

    /**
     * Returns null when the UPS info, video info or watermark array is missing. Otherwise it
     * returns the first entry whose type is 20, or null if none matches.
     */
    public final Watermark getWaterMark(VodItem vodItem) {
        if (vodItem.getUpsInfo() == null
                || vodItem.getUpsInfo().getVideoInfo() == null
                || vodItem.getUpsInfo().getVideoInfo().getWatermarks() == null) {
            return null;
        }
        Watermark[] watermarks = vodItem.getUpsInfo().getVideoInfo().getWatermarks();
        Watermark watermark = null;
        for (Watermark w : watermarks) {
            if (w.type == 20) {
                watermark = w;
                break;
            }
        }
        return watermark;
    }
}
