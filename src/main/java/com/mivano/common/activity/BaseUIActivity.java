/*
 * Base activity that takes its layout and status bar settings from theme attributes. When the
 * theme gives a root layout, each setContentView variant inflates it and places the caller's
 * content inside the container found by getContentId; otherwise it falls back to the AppCompat
 * behaviour. Most paths then run immersive status bar setup. That setup makes the status bar
 * transparent and draws content behind it, sizes a placeholder view to the status bar height, and
 * limits the content's insets to the bottom edge. A success flag set during setup gates the later
 * status bar colour changes.
 */
package com.mivano.common.activity;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;
import com.mivano.common.util.ImmersiveStatusBarUtil;
import com.mivano.common.util.SystemUtils;
import com.mivano.common.util.dark.DarkThemeManager;

/**
 * UI基类
 */

public class BaseUIActivity extends AppCompatActivity {
    /**
     * Platform API level 27, compared against SDK_INT.
     */
    private static final int O_MR1 = 27;

    /**
     * Set only on the paths that wrap content in the root layout. It stays null if the content id
     * is not found.
     */
    protected ViewGroup mContent;

    /**
     * Stays false until setupImmersiveStatusBar gets a usable status bar mode. Until then
     * setImmersiveStatusBarBackgroundColor returns without doing anything.
     */
    private boolean mIsImmersiveStatusBarInitSuccess = false;

    /**
     * Returns 0 when the theme does not define the attribute. The setContentView variants treat
     * only values above 0 as a request to wrap content. Each attribute reader recycles the
     * TypedArray in finally.
     */
    public int getRootContentViewLayoutRes() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ui_common_base_ui_attr_rootContentViewLayout});
        try {
            return ta.getResourceId(0, 0);
        } finally {
            ta.recycle();
        }
    }

    public int getImmersiveStatusBarPlaceholderId() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ui_common_base_ui_attr_immersiveStatusBarPlaceholderId});
        try {
            return ta.getResourceId(0, 0);
        } finally {
            ta.recycle();
        }
    }

    public int getContentId() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ui_common_base_ui_attr_contentId});
        try {
            return ta.getResourceId(0, 0);
        } finally {
            ta.recycle();
        }
    }

    public Drawable getImmersiveStatusBarPlaceholder() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{com.mivano.common.R.attr.ui_common_base_ui_attr_immersiveStatusBarPlaceholder});
        try {
            return ta.getDrawable(0);
        } finally {
            ta.recycle();
        }
    }

    public boolean hasImmersiveStatusBar() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ui_common_base_ui_attr_hasImmersiveStatusBar});
        try {
            return ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }
    }

    public boolean needImmersiveStatusBarPlaceholder() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ui_common_base_ui_attr_needImmersiveStatusBarPlaceholder});
        try {
            return ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * In dark mode this always returns false, which means light status bar text, whatever the
     * theme attribute says.
     */
    public boolean isImmersiveStatusBarTextDarkMode() {
        if (DarkThemeManager.isDarkMode()) {
            return false;
        }
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ui_common_base_ui_attr_isImmersiveStatusBarTextDarkMode});
        try {
            return ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * With fast set, this delegates to the two-argument version, which does the wrapping and
     * status bar setup. Otherwise it either inflates straight into android.R.id.content or calls
     * AppCompat's setContentView directly. Both of those bypass the root layout and the immersive
     * setup.
     */
    public void setContentView(@LayoutRes int layoutResID, boolean needInflate, boolean fast) {
        if (fast) {
            setContentView(layoutResID, needInflate);
        } else if (needInflate) {
            getLayoutInflater().inflate(layoutResID, findViewById(android.R.id.content));
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * A false needInflate goes through the overridden one-argument version. A true value inflates
     * the layout attached to its parent, so the layout params in the XML root are kept.
     */
    public void setContentView(@LayoutRes int layoutResID, boolean needInflate) {
        if (!needInflate) {
            setContentView(layoutResID);
        } else {
            int resId = getRootContentViewLayoutRes();
            if (resId > 0) {
                super.setContentView(resId);
                mContent = findViewById(getContentId());
                getLayoutInflater().inflate(layoutResID, mContent);
            } else {
                getLayoutInflater().inflate(layoutResID, findViewById(android.R.id.content));
            }
            setupImmersiveStatusBar();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        int resId = getRootContentViewLayoutRes();
        if (resId > 0) {
            super.setContentView(resId);
            // Inflated with no parent, so the XML root's layout params are not applied.
            // setupContent replaces them with MATCH_PARENT on both axes.
            View view = getLayoutInflater().inflate(layoutResID, null);
            setupContent(view, null);
        } else {
            super.setContentView(layoutResID);
        }
        setupImmersiveStatusBar();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        int resId = getRootContentViewLayoutRes();
        if (resId > 0) {
            super.setContentView(resId);
            setupContent(view, params);
        } else if (params == null) {
            super.setContentView(view);
        } else {
            super.setContentView(view, params);
        }
        setupImmersiveStatusBar();
    }

    /**
     * If the container id is not found, the view is not added anywhere.
     */
    public void setupContent(View view, ViewGroup.LayoutParams params) {
        mContent = findViewById(getContentId());
        if (mContent != null) {
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            view.setLayoutParams(params);
            mContent.addView(view);
        }
    }

    public static boolean isXiaomi() {
        return SystemUtils.isXiaomi();
    }

    public static boolean isMeizu() {
        return SystemUtils.isMeizu();
    }

    /**
     * Measures the distance from pure white in the saturation–value plane and treats anything
     * closer than 0.5 as light. White (S=0, V=1) gives 0 and is light. Pure red (S=1, V=1) gives 1
     * and is not light. Mid grey (S=0, V=0.5) gives exactly 0.5, so it is not light.
     */
    public static boolean isLightColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return Math.sqrt(Math.pow(1 - hsv[2], 2) + Math.pow(hsv[1], 2)) < 0.5;
    }

    /**
     * A dark theme gives black bars and passes false to request light status bar text. The same
     * colour is applied to the navigation bar.
     */
    public void setStatusBarAndNavigationBar(boolean darkMode) {
        int color;
        if (darkMode) {
            color = ContextCompat.getColor(this, com.mivano.common.R.color.black);
        } else {
            color = ContextCompat.getColor(this, com.mivano.common.R.color.white);
        }
        setImmersiveStatusBarBackgroundColor(color, !darkMode);
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * The second parameter asks for dark status bar text. The platform flag is applied on API 23
     * and above, and one vendor helper is also called when the manufacturer matches.
     */
    public void setImmersiveStatusBarBackgroundColor(int color, boolean darkMode) {
        if (!mIsImmersiveStatusBarInitSuccess) {
            return;
        }
        View placeholder = findViewById(getImmersiveStatusBarPlaceholderId());
        if (placeholder != null) {
            placeholder.setBackgroundColor(color);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), darkMode);
        }

        if (isXiaomi()) {
            ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), darkMode);
        } else if (isMeizu()) {
            ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, darkMode);
        }
    }

    public void setImmersiveStatusBarBackgroundColor(int color) {
        // Light backgrounds get dark status bar text, using isLightColor.
        setImmersiveStatusBarBackgroundColor(color, isLightColor(color));
    }

    /**
     * Does nothing unless the theme's hasImmersiveStatusBar attribute is true.
     */
    public void setupImmersiveStatusBar() {
        if (hasImmersiveStatusBar()) {
            setupImmersiveStatusBar(getImmersiveStatusBarPlaceholderId());
        }
    }

    public void setupImmersiveStatusBar(int placeholderViewId) {
        View placeholderView = findViewById(placeholderViewId);
        setupImmersiveStatusBar(placeholderView);
    }

    /**
     * The fit value decides whether window setup goes ahead. For dark text, API 23 and above uses
     * the platform call's result, lower levels rely on the vendor helpers, and other devices
     * return early. For light text, API 26 and 27 clear dark mode explicitly, and every other
     * level takes fit as true.
     */
    public void setupImmersiveStatusBar(View placeholderView) {
        int sdk = Build.VERSION.SDK_INT;

        // Listed manufacturers skip setup entirely, so the success flag stays false.
        if (!notInImmersiveStatusBarBlackList()) {
            return;
        }

        boolean fit;
        if (isImmersiveStatusBarTextDarkMode()) {
            if (sdk >= Build.VERSION_CODES.M) {
                fit = ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), true);
                if (isXiaomi()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), true);
                } else if (isMeizu()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, true);
                }
            } else if (isXiaomi()) {
                fit = ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), true);
            } else if (isMeizu()) {
                fit = true;
                ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, true);
            } else {
                return;
            }
        } else {
            if (sdk == Build.VERSION_CODES.O || sdk == O_MR1) {
                fit = ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), false);
                if (isXiaomi()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), false);
                } else if (isMeizu()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, false);
                }
            } else {
                fit = true;
            }
        }

        if (!fit) {
            return;
        }
        // The flag is set before the window null check, so later colour calls still run even if
        // the window is missing here.
        mIsImmersiveStatusBarInitSuccess = true;
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }

        // using Background Status Bar instead Transparence Status Bar
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar. The placeholder below
        // fills that strip.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);


        if (placeholderView != null) {
            if (needImmersiveStatusBarPlaceholder()) {
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.setBackground(getImmersiveStatusBarPlaceholder());

                ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
                // Assumes the placeholder already has layout params; only their height is
                // replaced.
                layoutParams.height = ImmersiveStatusBarUtil.getStatusBarHeight(this);
                placeholderView.setLayoutParams(layoutParams);
            } else {
                placeholderView.setVisibility(View.GONE);
            }
        }

        compatFixSystemWindows();
    }

    /**
     * Returns false for the manufacturer strings listed below and true for every other
     * manufacturer.
     */
    private boolean notInImmersiveStatusBarBlackList() {
        // 黑名单机型或者官方功能不可用的情况
        String MANUFACTURER = com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMANUFACTURER();
        //noinspection RedundantIfStatement
        if ("Everest".equals(MANUFACTURER)  // 宝仕德
                || "HTC".equals(MANUFACTURER)
        ) {
            return false;
        }
        return true;
    }

    // Keeps only the bottom system window inset for the content view
    private void compatFixSystemWindows() {
        View view = findViewById(getContentId());
        if (view != null) {
            // Left, top and right insets become zero, so the content gets no padding for the
            // status bar. The bottom inset, such as a navigation bar, is still applied, and the
            // modified insets are returned.
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                insets = insets.replaceSystemWindowInsets(
                        0,
                        0,
                        0,
                        insets.getSystemWindowInsetBottom());
                v.onApplyWindowInsets(insets);
                return insets;
            });
        }
    }
}
