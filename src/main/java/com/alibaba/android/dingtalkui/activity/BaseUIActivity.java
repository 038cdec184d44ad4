/*
 * Builds an AppCompat activity whose content sits inside a theme-configured root layout that holds
 * a toolbar, a divider, a status-bar placeholder and a content container, each found by an ID read
 * from a theme attribute. setContentView inflates the root layout, wires the toolbar as the
 * support action bar, attaches the caller's layout to the content container, and then sets up the
 * immersive status bar. The immersive setup records its outcome in
 * mIsImmersiveStatusBarInitSuccess, and later status-bar color changes are ignored until that flag
 * is true. Between onStart and onStop the activity is registered with DtSkin, so the toolbar
 * foreground color follows the skin. Options-menu items without an action view get a
 * ToolbarMenuActionProvider whose clicks come back to onOptionsItemSelected.
 */
package com.alibaba.android.dingtalkui.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.actionbar.DtToolbar;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.skin.DtSkin;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.dingtalkui.utils.StatusbarColorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 包含toolbar作为actionbar的activty基类. <br/>
 * 支持沉浸式的状态栏 <br/>
 */
public class BaseUIActivity extends AppCompatActivity implements IDtSkinView {
    /**
     * Content container inside the root layout; set by setContentView or setupContent and read by
     * compatFixSystemWindows through the same ID.
     */
    public ViewGroup mContent;
    /**
     * Android 8.1 (API 27).
     */
    public static final int O_MR1 = 27;
    /**
     * Set to true only inside setupImmersiveStatusBar(View) once a text-mode branch succeeds;
     * setImmersiveStatusBarBackgroundColor does nothing while it is false.
     */
    public boolean mIsImmersiveStatusBarInitSuccess = false;

    // 所有toolbar 颜色由attr配置决定.进而决定menuItem颜色
    public DtToolbar mToolbar;
    public View mToolbarContainer;
    public View mToolbarDivide;

    /**
     * 是否支持toolbar皮肤.
     */
    public boolean mSupportSkin = true;

    /**
     * Each theme-attribute getter below follows one pattern: read a single attribute, recycle the
     * array in finally even when returning, and fall back to 0, false, null or "" when the
     * attribute is missing. A 0 from this one makes setContentView skip the root layout.
     */
    public int getRootContentViewLayoutRes() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_rootContentViewLayout});
        if (array != null) {
            try {
                return array.getResourceId(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    /**
     * 沉浸式状态栏占位view的id.
     */
    public int getImmersiveStatusBarPlaceholderId() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_immersiveStatusBarPlaceholderId});
        if (array != null) {
            try {
                return array.getResourceId(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    public int getToolbarContainerId() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_toolbarContainerId});
        if (array != null) {
            try {
                return array.getResourceId(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    public int getToolbarId() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_toolbarId});
        if (array != null) {
            try {
                return array.getResourceId(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    public int getToolbarDivideId() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_toolbarDivideId});
        if (array != null) {
            try {
                return array.getResourceId(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    public int getContentId() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_contentId});
        if (array != null) {
            try {
                return array.getResourceId(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    /**
     *  沉浸式状态栏占位view的背景色.
     */
    public @ColorInt int getImmersiveStatusBarPlaceholderColor() {
        // A missing attribute yields 0, which is fully transparent black as a color int.
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_immersiveStatusBarPlaceholderColor});
        if (array != null) {
            try {
                return array.getColor(0, 0);
            } finally {
                array.recycle();
            }
        }
        return 0;
    }

    /**
     * 返回左侧导航栏图标.
     */
    public Drawable createNavigationIcon() {
        // mToolbar must already be assigned, because the icon is built by the toolbar from the
        // attribute string; setupToolbar assigns it before calling this.
        if (mToolbar != null) {
            TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                    R.attr.ui_common_base_ui_attr_toolbarNavigationIcon});
            if (array != null) {
                try {
                    return mToolbar.createActionIcon(array.getString(0));
                } finally {
                    array.recycle();
                }
            }
        }
        return null;
    }

    /**
     * Unlike the other getters this returns "" instead of null when there is no toolbar or no
     * attribute array.
     */
    public final String getNavigationDescription() {
        if (mToolbar != null) {
            TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                    R.attr.ui_common_base_ui_attr_toolbarNavigationDescription});
            if (array != null) {
                try {
                    return array.getString(0);
                } finally {
                    array.recycle();
                }
            }
        }
        return "";
    }

    /**
     * 返回menu->more图标.
     */
    public Drawable createOverflowIcon() {
        if (mToolbar != null) {
            TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                    R.attr.ui_common_base_ui_attr_toolbarOverflowIcon});
            if (array != null) {
                try {
                    return mToolbar.createActionIcon(array.getString(0));
                } finally {
                    array.recycle();
                }
            }
        }
        return null;
    }

    public boolean hasToolbar() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_hasToolbar});
        if (array != null) {
            try {
                return array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
        return false;
    }

    public boolean hasToolbarDivide() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_hasToolbarDivide});
        if (array != null) {
            try {
                return array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
        return false;
    }

    public boolean hasImmersiveStatusBar() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_hasImmersiveStatusBar});
        if (array != null) {
            try {
                return array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
        return false;
    }

    public boolean needImmersiveStatusBarPlaceholder() {
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_needImmersiveStatusBarPlaceholder});
        if (array != null) {
            try {
                return array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
        return false;
    }

    // --------------------- Getter ---------------------

    /**
     * 配置沉浸式状态栏文字模式,黑色或白色;深色主题下始终为白色.
     */
    public boolean isImmersiveStatusBarTextDarkMode() {
        // Dark mode wins over the theme attribute, so light status-bar text is always used there.
        if (ThemeHelper.isDarkMode()) {
            return false;
        }
        TypedArray array = getTheme().obtainStyledAttributes(new int[] {
                R.attr.ui_common_base_ui_attr_isImmersiveStatusBarTextDarkMode});
        if (array != null) {
            try {
                return array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
        return false;
    }

    public boolean isImmersiveStatusBarInitSuccess() {
        return this.mIsImmersiveStatusBarInitSuccess;
    }
    // --------------------- Getter ---------------------

    // --------------------- ContentView ---------------------

    public void setContentView(int layoutResID, boolean inflate, boolean useRootLayout) {
        // Only the useRootLayout path sets up the toolbar and status bar; the other path applies
        // just the navigation bar, and with inflate=true it adds the layout into
        // android.R.id.content next to any children already there.
        if (useRootLayout) {
            setContentView(layoutResID, inflate);
        } else {
            setupNavigationBar();
            if (inflate) {
                getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(android.R.id.content));
            } else {
                super.setContentView(layoutResID);
            }
        }
    }

    /**
     * With useRootLayout false this calls the one-argument override, which still applies the root
     * layout when the theme defines one. Otherwise it inflates straight into the content
     * container, so the layout's own root parameters are kept.
     */
    public void setContentView(int layoutResID, boolean useRootLayout) {
        if (!useRootLayout) {
            setContentView(layoutResID);
        } else {
            int rootRes = getRootContentViewLayoutRes();
            if (rootRes > 0) {
                super.setContentView(rootRes);
                setupToolbar();
                // 以内容容器为父节点
                mContent = (ViewGroup) findViewById(getContentId());
                getLayoutInflater().inflate(layoutResID, mContent);
            } else {
                getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(android.R.id.content));
            }
            setupNavigationBar();
            setupImmersiveStatusBar();
        }
    }

    /**
     * Order matters: the root layout has to be set before setupToolbar looks up its views. The
     * caller's layout is inflated without a parent, which drops its root layout parameters, so
     * setupContent gives it MATCH_PARENT before adding it. The status bar is set up last, once the
     * placeholder view exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        setupNavigationBar();
        int rootRes = getRootContentViewLayoutRes();
        if (rootRes > 0) {
            super.setContentView(rootRes);
            setupToolbar();
            View layoutView = getLayoutInflater().inflate(layoutResID, null);
            // 以内容容器为父节点
            setupContent(layoutView);
        } else {
            super.setContentView(layoutResID);
        }
        setupImmersiveStatusBar();
    }

    public final void setupNavigationBar() {
        // The light-navigation-bar flag exists only from API 26. Dark mode clears it so the bar
        // icons are light; otherwise it is set so they are dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (ThemeHelper.isDarkMode()) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.ui_common_fg_color));
        }
    }

    /**
     * Container visibility is applied before the toolbar is configured, and the divider is handled
     * last. renderSkin runs before the icons are created so they can pick up the skin color.
     */
    public final void setupToolbar() {
        mToolbarContainer = findViewById(getToolbarContainerId());
        if (hasToolbar()) {
            showToolbar();
        } else {
            hideToolbar();
        }
        mToolbar = (DtToolbar) findViewById(getToolbarId());
        if (mToolbar != null) {
            renderSkin();
            mToolbar.setNavigationIcon(createNavigationIcon());
            mToolbar.setNavigationContentDescription(getNavigationDescription());
            mToolbar.setOverflowIcon(createOverflowIcon());
            // Once setSupportActionBar has run, getSupportActionBar returns this toolbar's action
            // bar.
            setSupportActionBar(mToolbar);
            // 默认显示返回按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbarDivide = findViewById(getToolbarDivideId());
        if (hasToolbarDivide()) {
            showToolbarDivide();
        } else {
            hideToolbarDivide();
        }
    }

    public void setToolbarForeGroundColor(@ColorInt int foreColor) {
        if (mToolbar != null) {
            mToolbar.setForegroundSkinColor(ColorStateList.valueOf(foreColor));
        }
    }

    public void showToolbar() {
        if (mToolbarContainer != null) {
            mToolbarContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbar() {
        if (mToolbarContainer != null) {
            mToolbarContainer.setVisibility(View.GONE);
        }
    }

    public void showToolbarDivide() {
        if (mToolbarDivide != null) {
            mToolbarDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the divider keeps its space in the layout.
     */
    public void hideToolbarDivide() {
        if (mToolbarDivide != null) {
            mToolbarDivide.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Does nothing when the theme's content ID matches no view; the supplied view is then left
     * unattached.
     */
    public void setupContent(View v) {
        mContent = (ViewGroup) findViewById(getContentId());
        if (mContent != null) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContent.addView(v);
        }
    }

    // --------------------- ContentView ---------------------

    // --------------------- 沉浸式状态栏 ---------------------

    /**
     * 获取手机状态栏高度{@link #setupImmersiveStatusBar()}.
     */
    public int getStatusBarHeight() {
        // Reads the internal status_bar_height resource ID by reflection and resolves it to
        // pixels. Any failure is printed and 0 is returned, which gives the placeholder a height
        // of 0.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            int sbar = getResources().getDimensionPixelSize(x);
            return sbar;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * Compares the lowercased brand exactly; a failure to read the brand counts as no match.
     */
    public static boolean isXiaomi() {
        boolean ret = false;
        try {
            if (com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getBRAND().toLowerCase().equals("xiaomi")) {
                ret = true;
            }
        } catch (Throwable throwable) {
            ;
        }
        return ret;
    }

    public static boolean isMeizu() {
        boolean ret = false;
        try {
            if (com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getBRAND().toLowerCase().equals("meizu")) {
                ret = true;
            }
        } catch (Throwable throwable) {
            ;
        }
        return ret;
    }

    /**
     * 判断背景是否浅色.
     */
    public static boolean isLightColor(int color) {
        // Treats a color as light when its HSV point lies within 0.5 of white, measured as
        // sqrt((1-V)^2 + S^2). For example white (V=1, S=0) gives 0, which is light; pure red
        // (V=1, S=1) gives 1, which is dark; mid gray (V=0.5, S=0) gives exactly 0.5, which is not
        // below 0.5, so it counts as dark.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return Math.sqrt(Math.pow((1 - hsv[2]), 2) + Math.pow(hsv[1], 2)) < 0.5;
    }

    /**
     * 设置沉浸式状态栏背景色.
     * @param color
     * @param darkMode 是否为深色模式（黑色字）
     */
    public void setImmersiveStatusBarBackgroundColor(@ColorInt int color, boolean darkMode) {
        // This is a no-op unless setupImmersiveStatusBar has succeeded, because until then the
        // window is not drawing under the status bar.
        if (!mIsImmersiveStatusBarInitSuccess) {
            return;
        }
        View v = findViewById(getImmersiveStatusBarPlaceholderId());
        if (v != null) {
            v.setBackgroundColor(color);
        }

        // On API 23+ the standard light-status-bar flag is always set, and the vendor helper is
        // also applied for matching brands; below 23 only the vendor helpers can change the text
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarModeFor6_0(getWindow(), darkMode);
            if (isXiaomi()) {
                setStatusBarFontForMiui(getWindow(), darkMode);
            } else if (isMeizu()) {
                setStatusBarFontForMeizu(BaseUIActivity.this, darkMode);
            }
        } else {
            if (isXiaomi()) {
                setStatusBarFontForMiui(getWindow(), darkMode);
            } else if (isMeizu()) {
                setStatusBarFontForMeizu(BaseUIActivity.this, darkMode);
            }
        }
    }

    /**
     * 设置沉浸式状态栏背景色,浅色背景使用黑色字.
     *
     * @param color
     */
    public void setImmersiveStatusBarBackgroundColor(@ColorInt int color) {
        // Derives the text mode from the color, for example white gives dark text and pure red
        // gives light text, following isLightColor.
        if (isLightColor(color)) {
            setImmersiveStatusBarBackgroundColor(color, true);
        } else {
            setImmersiveStatusBarBackgroundColor(color, false);
        }
    }

    /**
     * 不启用{@link #hasImmersiveStatusBar()}沉浸式状态栏将不起作用.
     */
    public void setupImmersiveStatusBar() {
        // Uses the placeholder ID from the theme; a 0 or unknown ID gives a null view, and the
        // window setup still runs without a placeholder.
        int id = getImmersiveStatusBarPlaceholderId();
        setupImmersiveStatusBar(id);
    }

    /**
     * 不启用{@link #hasImmersiveStatusBar()}沉浸式状态栏将不起作用.
     *
     * @param statusBarPlaceholderId 沉浸式状态栏占位view的id.
     */
    public void setupImmersiveStatusBar(int statusBarPlaceholderId) {
        View v = findViewById(statusBarPlaceholderId);
        setupImmersiveStatusBar(v);
    }

    /**
     * 不启用{@link #hasImmersiveStatusBar()}沉浸式状态栏将不起作用.
     *
     * @param v 沉浸式状态栏占位view
     */
    public void setupImmersiveStatusBar(View v) {
        // _proocess records whether the text mode could be applied. With dark text on API 23+ it
        // takes the result of the standard flag. Below 23 it takes the result of
        // setStatusBarFontForMiui, is true on the isMeizu path, and stays false for other brands,
        // which leaves the window untouched. With light text, API 26 and 27 take the result of
        // clearing the flag, and every other version counts as success with nothing to clear.
        if (!hasImmersiveStatusBar()) {
            return;
        }
        int sdk_int = Build.VERSION.SDK_INT;

        // 黑名单厂商不启用沉浸式状态栏
        if (notInImmersiveStatusBarBlackList()) {
            boolean _proocess = false;
            if (isImmersiveStatusBarTextDarkMode()) {
                // 黑色字体状态栏
                if (sdk_int >= Build.VERSION_CODES.M) {
                    _proocess = setStatusBarModeFor6_0(BaseUIActivity.this.getWindow(), true);
                    if (isXiaomi()) {
                        setStatusBarFontForMiui(BaseUIActivity.this.getWindow(), true);
                    } else if (isMeizu()) {
                        setStatusBarFontForMeizu(BaseUIActivity.this, true);
                    }
                } else {
                    if (isXiaomi()) {
                        _proocess = setStatusBarFontForMiui(BaseUIActivity.this.getWindow(), true);
                    } else if (isMeizu()) {
                        setStatusBarFontForMeizu(BaseUIActivity.this, true);
                        _proocess = true;
                    }
                }
            } else if (sdk_int == Build.VERSION_CODES.O_MR1 || sdk_int == Build.VERSION_CODES.O) {
                // 白色字体状态栏,api26/27需清除浅色状态栏标志
                _proocess = setStatusBarModeFor6_0(BaseUIActivity.this.getWindow(), false);
                if (isXiaomi()) {
                    setStatusBarFontForMiui(BaseUIActivity.this.getWindow(), false);
                } else if (isMeizu()) {
                    setStatusBarFontForMeizu(BaseUIActivity.this, false);
                }
            } else {
                // 白色字体状态栏,其他版本无需设置字体模式
                _proocess = true;
            }
            // The window is made to draw its own transparent status bar and lay content out
            // beneath it, with LAYOUT_STABLE keeping insets steady. The placeholder is then sized
            // to the status bar height so the toolbar is not covered, or hidden when the theme
            // asks for no placeholder.
            if (_proocess) {
                mIsImmersiveStatusBarInitSuccess = true;
                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // 取消半透明状态栏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    if (v != null) {
                        if (needImmersiveStatusBarPlaceholder()) {
                            // 占位view
                            v.setVisibility(View.VISIBLE);
                            v.setBackgroundColor(getImmersiveStatusBarPlaceholderColor());
                            // Assumes the placeholder already has layout parameters, which is true
                            // once it has been inflated inside a parent.
                            ViewGroup.LayoutParams params = v.getLayoutParams();
                            params.height = getStatusBarHeight();
                            v.setLayoutParams(params);
                        } else {
                            v.setVisibility(View.GONE);
                        }
                    }
                    // Runs after the layout flags because the content would otherwise receive the
                    // top inset as well as the placeholder.
                    compatFixSystemWindows();
                }
            }
        }
    }

    /**
     * Compares the manufacturer exactly and case-sensitively against two names. Any Throwable is
     * rethrown unchanged through sneakyThrow rather than being wrapped.
     */
    public final boolean notInImmersiveStatusBarBlackList() {
        try {
            String model = com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMANUFACTURER();
            // 手机厂商黑名单
            List<String> list = new ArrayList<>();
            list.add("Everest");
            list.add("HTC");
            if (list.contains(model)){
                return false;
            } else {
                return true;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 小米.
     *
     * @param window
     * @param dark 是否为黑色字体
     */
    public static boolean setStatusBarFontForMiui(Window window, boolean dark) {
        // Returns true only when the reflective class, field and method lookups and the invoke all
        // succeed. Any exception, such as the class being absent on other ROMs, is printed and
        // false is returned.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//设置黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 魅族.
     *
     * @param activity
     * @param dark
     */
    public static void setStatusBarFontForMeizu(Activity activity, boolean dark) {
        StatusbarColorUtils.setStatusBarDarkIcon(activity, dark);
    }

    /**
     * android6.0.
     * @param window
     * @param dark
     */
    public static boolean setStatusBarModeFor6_0(Window window, boolean dark) {
        // Returns false only for a null window or an exception; setting true gives dark status-bar
        // icons and clearing gives light ones.
        boolean result = false;
        if (window != null) {
            try {
                View mView = window.getDecorView();
                int vis = mView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                mView.setSystemUiVisibility(vis);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 内容区只保留底部的系统窗口inset.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public final void compatFixSystemWindows() {
        // Keeps only the bottom system-window inset for the content container, zeroing left, top
        // and right, so the top is handled by the placeholder. The listener replaces the view's
        // default inset handling, which is why it calls v.onApplyWindowInsets itself with the
        // adjusted insets.
        View contentChildView = findViewById(getContentId());
        if (contentChildView != null) {
            contentChildView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets insetsNew = insets.replaceSystemWindowInsets(
                            //失效部分
                            0,
                            0,
                            0,
                            //生效部分
                            insets.getSystemWindowInsetBottom()
                    );
                    v.onApplyWindowInsets(insetsNew);
                    return insetsNew;
                }
            });
        }
    }
    // --------------------- 沉浸式状态栏 ---------------------

    // --------------------- 皮肤 ---------------------

    @Override
    public void onStart() {
        // Registration lasts until onStop, and renderSkin runs right away so a skin changed while
        // the activity was stopped is applied.
        super.onStart();
        DtSkin.getInstance().register(this);
        renderSkin();
    }

    @Override
    public void onStop() {
        DtSkin.getInstance().unregister(this);

        super.onStop();
    }

    public ColorStateList getToolbarSkinColor() {
        return mToolbar.getForgroundColor();
    }

    /**
     * 皮肤启用时,为没有actionView的menuItem设置{@link ToolbarMenuActionProvider},使文字颜色跟随toolbar前景色.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // When the skin is enabled, each item without an action view gets a new provider colored
        // with the toolbar's current foreground, and its clicks go through listener. Any exception
        // is printed and the normal preparation still runs.
        try {
            if (!DtSkin.getInstance().isEnabled()) {
                return super.onPrepareOptionsMenu(menu);
            }
            if (menu != null) {
                int size = menu.size();
                for (int x = 0; x < size; x++) {
                    MenuItem menuItem = menu.getItem(x);
                    if ((menuItem != null) && (menuItem.getActionView() == null)) {
                        ToolbarMenuActionProvider listViewPager = new ToolbarMenuActionProvider(this, menuItem, mToolbar.getForgroundColor());
                        MenuItemCompat.setActionProvider(menuItem, listViewPager);
                        listViewPager.setMenuClickListener(listener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean isSupportSkin() {
        // The per-activity flag and the global skin switch must both be on.
        return mSupportSkin && DtSkin.getInstance().isEnabled();
    }

    @Override
    public void setSupportSkin(boolean supportSkin) {
        this.mSupportSkin = supportSkin;
    }

    @Override
    public void renderSkin() {
        // 1 is passed to getToolbarFgColor and, when it comes back unchanged, is treated as no
        // skin color, so null is set on the toolbar. Invalidating the menu re-runs
        // onPrepareOptionsMenu so the text providers take up the new color.
        if (!isSupportSkin()) {
            return;
        }
        if (mToolbar != null) {
            int skin_color = DtSkin.getInstance().getToolbarFgColor(1);
            mToolbar.setForegroundSkinColor(skin_color == 1 ? null : ColorStateList.valueOf(skin_color));
            //通知重新绘制menu item
            supportInvalidateOptionsMenu();
        }
    }


    /**
     * Lets ToolbarMenuActionProvider text views reuse the activity's normal onOptionsItemSelected
     * handling.
     */
    public Toolbar.OnMenuItemClickListener listener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return BaseUIActivity.this.onOptionsItemSelected(item);
        }
    };
    // --------------------- 皮肤 ---------------------

    // 不声明地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure the cast is unchecked, so any Throwable, checked or not,
        // leaves the method undeclared. The RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
