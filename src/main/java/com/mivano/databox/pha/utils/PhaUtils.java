/*
 * Gathers stateless helpers for PHA pages: an HTTP image fetch, drawable and padding tweaks,
 * dp-to-pixel and status-bar measures, color parsing and a main-process check. The measuring
 * helpers read resources through PHASDK.context(), which must already hold a usable context. The
 * two color parsers differ. parseColor accepts any Color.parseColor format and falls back to
 * black, while parse accepts only six- or eight-digit hex and falls back to a caller default.
 */
package com.mivano.databox.pha.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.mivano.common.compliance.ComplianceInterceptor;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * PHA内的工具类
 */
public class PhaUtils {
    public static final String TAG = PhaUtils.class.getSimpleName();

    /**
     * Dark grey returned by one-argument parse for invalid input.
     */
    public final static int DEFAULT_COLOR = Color.parseColor("#333333");

    /**
     * The # is optional and exactly six or eight hex digits are required, so #fff and names like
     * red fail.
     */
    public final static Pattern HEX_PATTERN = Pattern.compile("^#?([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");

    /**
     * Runs a blocking request on a fresh OkHttpClient, so keep it off the main thread. On success
     * the caller owns the stream and must close it to release the response. An empty URL, I/O
     * error, non-2xx status or null body yields null, and any response received is closed.
     */
    public static InputStream downloadImageWithUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Response response = null;
            try {
                Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
                response = call.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null && response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    InputStream inputStream = responseBody.byteStream();
                    return inputStream;
                }
            }
            if (response != null) {
                response.close();
            }
        }
        return null;
    }

    public static GradientDrawable updateGradientDrawable(GradientDrawable gradientDrawable, int startColor, int endColor, GradientDrawable.Orientation orientation) {
        gradientDrawable.setColors(new int[]{startColor, endColor});
        gradientDrawable.setOrientation(orientation);
        return gradientDrawable;
    }


    public static void setBackgroundDrawable(View view, Drawable d) {
        // setBackground can replace padding with the drawable's own, so the saved values are
        // restored afterwards.
        int pl = view.getPaddingLeft(), pt = view.getPaddingTop(), pr = view.getPaddingRight(), pb = view.getPaddingBottom();
        view.setBackground(d);
        view.setPadding(pl, pt, pr, pb);
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        final float scale = PHASDK.context().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative input: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int getStatusBarHeight() {
        final Resources resources = PHASDK.context().getResources();
        // getIdentifier returns 0 when the framework dimen is absent, leaving the height at 0.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int parseColor(@NonNull String color) {
        // A # is added when missing, so "ff0000" becomes "#ff0000". A bare name like red becomes
        // "#red" and ends as black.
        color = color.trim();
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // Every failure is logged and mapped to black rather than thrown.
            PHASDK.adapter().getLogHandler().loge(TAG+".parseColor", e.getMessage());
            return Color.BLACK;
        }
    }

    /**
     * parse color string
     * @param color where color string should follow the color type defined in #Color.parseColor(String color)
     * @return color int value
     */
    @ColorInt
    public static int parse(String color) {
        return parse(color, DEFAULT_COLOR);
    }

    /**
     * parse color string, returns the default color if the string is invalid or cannot be parsed (rethrows in debug builds)
     * @param color where color string should follow the color type defined in #Color.parseColor(String color)
     * @param defaultColorValue default color
     * @return color int value
     */
    @ColorInt
    public static int parse(String color, int defaultColorValue) {
        // Null, empty and non-hex strings return the default before Color.parseColor runs.
        if (!isColorValid(color)) {
            return defaultColorValue;
        }
        // Color.parseColor reads hex only after a #, so "80FF0000" becomes "#80FF0000".
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        int colorValue = 0;

        try {
            colorValue = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            // Only debug APKs rethrow; other builds return the default.
            if (CommonUtils.isApkDebug()) {
                throw e;
            }
            return defaultColorValue;
        }
        return colorValue;
    }

    /**
     * 待解析的颜色字符串是否合法
     */
    public static boolean isColorValid(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return false;
        }
        // The emptiness check comes first because matching a null string would throw.
        return isHexadecimal(colorString);
    }

    /**
     * 待解析的颜色字符串是否是 #RRGGBB 或 #AARRGGBB 形式的十六进制颜色值（# 可省略）
     */
    public static boolean isHexadecimal(String colorString) {
        Matcher matcher = HEX_PATTERN.matcher(colorString);
        return matcher.matches();
    }

    public static boolean isMainProcess(Context context) {
        // A null context, like any exception below, is reported as the main process.
        if (context == null) {
            return true;
        } else {
            try {
                int pid = android.os.Process.myPid();
                String process = "";
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =ComplianceInterceptor.getSafeRunningAppProcesses((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();

                // The last entry with this pid wins; with no match the name stays empty and the
                // check below reports false.
                while(iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                    if (appProcess.pid == pid) {
                        process = appProcess.processName;
                    }
                }

                // The main process is named after the package; secondary processes carry a suffix
                // such as ":remote", so they compare unequal.
                if (!context.getPackageName().equals(process)) {
                    PHASDK.adapter().getLogHandler().loge(TAG, "Exception! isMainProcess:false");
                    return false;
                }
                PHASDK.adapter().getLogHandler().logi(TAG, "isMainProcess:true");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }


    public static boolean isAtLeastL() {
        return       Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
