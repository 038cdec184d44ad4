/*
 * Wraps each content layout in an optional root layout named by the theme, and turns on an
 * immersive status bar driven by theme attributes. Every setContentView path first looks up the
 * root layout id. It then places the caller's content in the container found by getContentId and
 * calls initImmersiveStatusBar. That call runs setupImmersiveStatusBar on the placeholder view
 * when the theme asks for it. Setup changes the window flags, makes the status bar transparent,
 * sizes the placeholder and keeps only the bottom inset for the container. Only after setup
 * succeeds does applyImmersiveStatusBarColor recolour the placeholder and the status bar icons.
 */
package com.mivano.databox.base;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.mivano.databox.R;

import com.mivano.common.util.ImmersiveStatusBarUtil;
import com.mivano.common.util.SystemUtils;

public class BaseUIActivity extends AppCompatActivity {
    /**
     * Found through getContentId by setContentViewInContainer and addToContentContainer. It is
     * null until one of them runs, and null again when the current layout has no view with that
     * id.
     */
    @SuppressWarnings("unused")
    public ViewGroup contentContainer;
    /**
     * Set to true only when setupImmersiveStatusBar succeeds, and never reset. While it is false,
     * applyImmersiveStatusBarColor does nothing.
     */
    private boolean immersiveStatusBarEnabled = false;
    /**
     * Compared together with Build.VERSION_CODES.O (26) in setupImmersiveStatusBar, so the
     * light-icon branch covers API 26 and 27.
     */
    private static final int SDK_VERSION_O_MR1 = 27;

    /**
     * 判断颜色是深色还是浅色，给出默认颜色后，系统状态栏的图标字体颜色的显示。
     *
     * <p>
     * 这里将输入的Color用HSV表示，也就是色相（H）、饱和度（S）和亮度（V）；
     * 利用HSV数值，进行下式的运算：
     * 颜色的距离 = sqrt((1 - V)^2 + S^2);
     * 最后，将计算结果和阈值对比：返回 true 表示颜色接近白色，状态栏应使用深色图标和文字。
     * </p>
     */
    @UiThread
    public static boolean isColorDark(@ColorInt int color) {
        // The value is the distance from pure white in saturation/value space. White (S=0, V=1)
        // gives 0 and returns true. Black (V=0) and pure red (S=1, V=1) both give 1 and return
        // false. A light grey with V=0.6 gives 0.4 and returns true.
        final float threshold = 0.5f;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double sd = Math.sqrt(Math.pow(1 - hsv[2], 2) + Math.pow(hsv[1], 2));
        return sd < threshold;
    }

    public static boolean isRomTypeA() {
        return SystemUtils.isMeizu();
    }

    public static boolean isRomTypeB() {
        return SystemUtils.isXiaomi();
    }

    /**
     * Returns false for the two manufacturer strings listed. setupImmersiveStatusBar then leaves
     * the status bar untouched on those devices.
     */
    private boolean isNotBlacklistedDevice() {
        String manufacturer = Build.MANUFACTURER;
        return !"Everest".equals(manufacturer) && !"HTC".equals(manufacturer);
    }

    /**
     * 标志内容容器的id
     *
     * @return 容器的id
     */
    public int getContentId() {
        int[] values = new int[]{R.attr.ui_common_base_ui_attr_contentId};
        TypedArray typedArray = getTheme().obtainStyledAttributes(values);
        try {
            // A default of 0 means the theme does not set the attribute. Callers treat 0 as having
            // no container or placeholder id.
            return typedArray.getResourceId(0, 0);
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    /**
     * 沉浸状态占位图
     *
     * @return 沉浸状态占位图
     */
    @SuppressWarnings("unused")
    public Drawable getImmersiveStatusBarPlaceholder() {
        int[] values = new int[]{R.attr.ui_common_base_ui_attr_immersiveStatusBarPlaceholder};
        TypedArray typedArray = getTheme().obtainStyledAttributes(values);
        try {
            // Returns null when the theme does not set the attribute. setupImmersiveStatusBar
            // passes the result straight to View.setBackground.
            return typedArray.getDrawable(0);
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    /**
     * 沉浸状态占位图id
     *
     * @return id
     */
    public int getImmersiveStatusBarPlaceholderId() {
        int[] values = new int[]{R.attr.ui_common_base_ui_attr_immersiveStatusBarPlaceholderId};
        TypedArray typedArray = getTheme().obtainStyledAttributes(values);
        try {
            return typedArray.getResourceId(0, 0);
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    /**
     * 子类中重写返回要填充的根Layout的id
     *
     * @return 根Layout id
     */
    public int getRootContentViewLayout() {
        int[] values = new int[]{R.attr.ui_common_base_ui_attr_rootContentViewLayout};
        TypedArray typedArray = getTheme().obtainStyledAttributes(values);
        try {
            // Callers test for a result greater than 0. A theme without this attribute therefore
            // makes every setContentView path use the caller's layout directly.
            return typedArray.getResourceId(0, 0);
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    public boolean hasImmersiveStatusBar() {
        int[] values = new int[]{R.attr.ui_common_base_ui_attr_hasImmersiveStatusBar};
        TypedArray typedArray = getTheme().obtainStyledAttributes(values);
        try {
            return typedArray.getBoolean(0, false);
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    public boolean isImmersiveStatusBarTextDarkMode() {
        // 设置沉浸式状态栏状态时，黑暗模式强制白色
        if (ThemeHelper.isDarkMode()) {
            // Dark mode forces light status bar icons and ignores the theme attribute.
            return false;
        } else {
            int[] values = new int[]{R.attr.ui_common_base_ui_attr_isImmersiveStatusBarTextDarkMode};
            TypedArray typedArray = getTheme().obtainStyledAttributes(values);
            try {
                return typedArray.getBoolean(0, false);
            } finally {
                if (null != typedArray) {
                    typedArray.recycle();
                }
            }
        }
    }

    public boolean needImmersiveStatusBarPlaceholder() {
        int[] values = new int[]{R.attr.ui_common_base_ui_attr_needImmersiveStatusBarPlaceholder};
        TypedArray typedArray = getTheme().obtainStyledAttributes(values);
        try {
            return typedArray.getBoolean(0, false);
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    /**
     * 设置Content的Xml的Id
     *
     * @param layoutId  Content的id
     * @param attachNow true表示直接将布局填充到内容容器中，false则调用 setContentView()
     */
    public void setContentViewInContainer(int layoutId, boolean attachNow) {
        if (!attachNow) {
            // This goes through the overridden setContentView(int), which does its own root
            // wrapping and status bar setup.
            setContentView(layoutId);
        } else {
            int rootContentId = getRootContentViewLayout();
            if (rootContentId > 0) {
                // Calls super here, so the override's wrapping does not run twice. The caller's
                // layout is then inflated and attached into the theme's container.
                super.setContentView(rootContentId);
                contentContainer = findViewById(getContentId());
                getLayoutInflater().inflate(layoutId, contentContainer);
            } else {
                // With no root layout, the layout is inflated into the platform content frame and
                // added beside any existing children rather than replacing them.
                ViewGroup root = findViewById(android.R.id.content);
                getLayoutInflater().inflate(layoutId, root);
            }
            initImmersiveStatusBar();
        }

    }

    /**
     * 根据选项设置Content
     *
     * @param layoutId  the identifier of the resource
     * @param attachNow 是否直接将布局填充到根控件中
     * @param attach    是否交给 setContentViewInContainer() 处理
     */
    public void setContentViewWithOptions(int layoutId, boolean attachNow, boolean attach) {
        // When attach is false, neither branch below wraps in the root layout or calls
        // initImmersiveStatusBar.
        if (attach) {
            setContentViewInContainer(layoutId, attachNow);
        } else {
            if (attachNow) {
                ViewGroup rootView = findViewById(android.R.id.content);
                getLayoutInflater().inflate(layoutId, rootView);
            } else {
                super.setContentView(layoutId);
            }

        }


    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color ColorInt
     */
    public void setImmersiveStatusBarColor(@ColorInt int color) {
        boolean toDarkMode = isColorDark(color);
        applyImmersiveStatusBarColor(color, toDarkMode);
    }

    /**
     * 设置指定颜色，指定状态栏图标和文字颜色
     *
     * @param color        ColorInt
     * @param toDarkMode   深色
     */
    public void applyImmersiveStatusBarColor(@ColorInt int color, boolean toDarkMode) {
        // Silently ignored until setupImmersiveStatusBar has succeeded. Calls made before
        // setContentView, or on devices where setup bailed out, have no effect.
        if (!immersiveStatusBarEnabled) {
            return;
        }

        View statusBar = findViewById(getImmersiveStatusBarPlaceholderId());
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }

        final int version = Build.VERSION.SDK_INT;
        // Applies the platform light/dark icon mode from API 23. The ROM-specific call below then
        // runs on every API level when a ROM type matches.
        if (version >= 23) {
            ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), toDarkMode);
        }

        if (isRomTypeB()) {
            ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), toDarkMode);
        } else if (isRomTypeA()) {
            ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, toDarkMode);
        }
    }

    /**
     * 将控件添加到内容容器中
     *
     * @param view Content
     * @param argv 布局参数，为 null 时使用 MATCH_PARENT
     */
    @SuppressWarnings("unused")
    public void addToContentContainer(View view, ViewGroup.LayoutParams argv) {
        // Looks the container up again on every call, so it follows whatever root layout is
        // current. If no view has that id, the view is not added and no error is raised.
        contentContainer = findViewById(getContentId());
        if (contentContainer != null) {
            if (argv == null) {
                argv = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            view.setLayoutParams(argv);
            contentContainer.addView(view);
        }
    }

    /**
     * 子类可调用，初始化设置
     */
    @CallSuper
    public void initImmersiveStatusBar() {
        // The placeholder is looked up by its theme id. If it is absent, findViewById returns null
        // and setup still runs, only without a placeholder.
        if (hasImmersiveStatusBar()) {
            setupImmersiveStatusBarById(getImmersiveStatusBarPlaceholderId());
        }
    }

    /**
     * @param id View of immersive status bar
     */
    @CallSuper
    public void setupImmersiveStatusBarById(int id) {
        setupImmersiveStatusBar(findViewById(id));
    }

    @CallSuper
    @Override
    public void setContentView(int layoutId) {
        int rootContentId = getRootContentViewLayout();
        if (rootContentId > 0) {
            super.setContentView(rootContentId);
            // The layout is inflated with no parent, so its root's XML layout params are not
            // applied. addToContentContainer gives it MATCH_PARENT in both directions.
            View contentView = getLayoutInflater().inflate(layoutId, null);
            addToContentContainer(contentView, null);
        } else {
            super.setContentView(layoutId);
        }

        initImmersiveStatusBar();
    }

    @CallSuper
    public void setupImmersiveStatusBar(@Nullable View view) {
        // Before Lollipop, or on a listed manufacturer, setup returns early and
        // immersiveStatusBarEnabled stays false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isNotBlacklistedDevice()) {
            return;
        }

        boolean success = true;
        // With dark icons: on API 23+ success follows the platform call. Below 23 it follows the
        // ROM-specific call. On any other ROM below 23 it is false, so no immersive flags are set.
        if (isImmersiveStatusBarTextDarkMode()) {
            int version = Build.VERSION.SDK_INT;

            if (version >= 23) {
                success = ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), true);
                if (isRomTypeB()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), true);
                } else if (isRomTypeA()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, true);
                }
            } else {
                if (isRomTypeB()) {
                    success = ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), true);
                } else if (isRomTypeA()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, true);
                } else {
                    success = false;
                }
            }
        } else {
            int version = Build.VERSION.SDK_INT;
            // With light icons, only API 26 and 27 call anything, and success comes from the
            // platform call. On other levels success stays true with no icon call.
            if (version == Build.VERSION_CODES.O || version == SDK_VERSION_O_MR1) {
                success = ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), false);
                if (isRomTypeB()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), false);
                } else if (isRomTypeA()) {
                    ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, false);
                }
            }
        }

        if (success) {
            // The flag is set before the window null check, so colour changes are accepted even if
            // the window flags below are never applied.
            immersiveStatusBarEnabled = true;

            if (getWindow() == null || getWindow().getDecorView() == null) {
                return;
            }

            // 沉浸状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 内容延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // 设置状态栏背景
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The placeholder either shows the theme drawable at the exact status bar height or is
            // hidden. Content then starts at the top edge under the transparent bar.
            if (view != null) {
                if (needImmersiveStatusBarPlaceholder()) {
                    view.setVisibility(View.VISIBLE);
                    Drawable statusBarDrawableById = getImmersiveStatusBarPlaceholder();
                    view.setBackground(statusBarDrawableById);
                    // 动态设置高度
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = ImmersiveStatusBarUtil.getStatusBarHeight(this);
                    view.setLayoutParams(layoutParams);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            applyBottomInsetListener();
        }
    }

    private void applyBottomInsetListener() {
        // The listener goes on the theme's content container only. Without that container, inset
        // handling is left to the framework.
        View root = findViewById(getContentId());
        if (root != null) {
            // Keeps only the bottom system inset. Insets of (0, 72, 0, 48) become (0, 0, 0, 48),
            // so the container reserves space at the bottom but not under the status bar.
            root.setOnApplyWindowInsetsListener((v, insets) -> {
                // 给UI控件底部预留白
                WindowInsets newInsets = insets.replaceSystemWindowInsets(
                        0, 0, 0,
                        insets.getSystemWindowInsetBottom()
                );
                v.onApplyWindowInsets(newInsets);
                return newInsets;
            });
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        int rootContentId = getRootContentViewLayout();
        // Null params here reach addToContentContainer, which substitutes MATCH_PARENT. Without a
        // root layout, null picks the one-argument platform overload.
        if (rootContentId > 0) {
            super.setContentView(rootContentId);
            addToContentContainer(view, params);
        } else if (params == null) {
            super.setContentView(view);
        } else {
            super.setContentView(view, params);
        }

        initImmersiveStatusBar();
    }
}
