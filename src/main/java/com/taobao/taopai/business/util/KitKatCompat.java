package com.taobao.taopai.business.util;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets for screens that still run where the platform has no insets listener (before
 * API 20): there the listener is never called.
 */
public class KitKatCompat {

    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
    }

    /**
     * Wraps the platform's insets, which getWrapper hands back.
     */
    public static class WindowInsetsCompat {
        private final WindowInsets wrapper;

        WindowInsetsCompat(WindowInsets wrapper) {
            this.wrapper = wrapper;
        }

        public WindowInsets getWrapper() {
            return wrapper;
        }
    }

    public static void setOnApplyWindowInsetsListener(View view, final OnApplyWindowInsetsListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).getWrapper());
    }
}
