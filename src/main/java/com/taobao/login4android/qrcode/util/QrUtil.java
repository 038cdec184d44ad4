/*
 * Holds static helpers for two separate tasks: checking whether the device has a usable active
 * network, and drawing text as a QR code bitmap. The two-argument createQrCode passes a margin of
 * 1 to the three-argument form. That form encodes the text into a square bit matrix with UTF-8 and
 * the highest error-correction level, then paints each module black or white into an ARGB bitmap.
 * The class keeps no state between calls.
 */
package com.taobao.login4android.qrcode.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.WorkerThread;

import com.ali.user.mobile.log.TLogAdapter;
import com.taobao.xcode.szxing.WriterException;
import com.taobao.xcode.szxing.common.BitMatrix;
import com.taobao.xcode.szxing.qrcode.Option;
import com.taobao.xcode.szxing.qrcode.Writer;
import com.taobao.xcode.szxing.qrcode.decoder.ErrorCorrectionLevel;

public class QrUtil {

    /**
     * Returns false for a null context and for an active network that is missing, disconnected or
     * unavailable. Any throwable while reading the state falls through to the final return true.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = true;
        if (context == null) {
            return false;
        }
        try {
            NetworkInfo activeNetworkInfo = com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager
                .getActiveNetworkInfo((ConnectivityManager) context.getSystemService("connectivity"));
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()
                || !activeNetworkInfo.isAvailable()) {
                available = false;
            }
            return available;
        } catch (Throwable e) {
            TLogAdapter.e("", "Get network type failed");
        }
        // Assume the network is usable when its state can't be read
        return true;
    }

    public static Bitmap createQrCode(String content, int size) {
        return createQrCode(content, size, 1);
    }

    /**
     * Returns null when encoding throws WriterException. The bitmap's size comes from the matrix,
     * which is built for a size-by-size request.
     */
    @WorkerThread
    public static Bitmap createQrCode(String content, int size, int margin) {
        BitMatrix bitMatrix;
        try {
            Option option = new Option();
            option.setCharacterSet("utf-8");
            option.setMargin(margin);
            option.setEcLevel(ErrorCorrectionLevel.H);
            bitMatrix = Writer.encode(content, size, size, option);
        } catch (WriterException e) {
            e.printStackTrace();
            bitMatrix = null;
        }
        if (bitMatrix == null) {
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Pixels are stored row by row at index y*width+x, so with width 200 the module at (3, 2)
        // lands at 403. This layout must match the stride of width passed to setPixels below.
        int[] pixels = new int[(width * height)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    // -16777216 is 0xFF000000, opaque black, used for set modules. The -1 below is
                    // 0xFFFFFFFF, opaque white, used for background modules.
                    pixels[(y * width) + x] = -16777216;
                } else {
                    pixels[(y * width) + x] = -1;
                }
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return createBitmap;
    }
}
