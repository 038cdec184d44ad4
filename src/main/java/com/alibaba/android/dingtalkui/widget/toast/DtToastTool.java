/*
 * Shows toasts with a custom view and an optional success, failure or loading indicator, from any
 * thread. Every public show method funnels into showToast, which drops empty text and text equal
 * to lastToastContent, then moves to the main looper if needed. showToastInternal then builds the
 * view with makeToastView and shows the toast. The static lastToastContent is the only shared
 * state: each show sets it and a reset posted two seconds later empties it, so it acts as a
 * short-lived repeat filter.
 */
package com.alibaba.android.dingtalkui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.utils.MainLooperHandler;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DtToastTool {
    /**
     * These are the icon types matched by makeToastView's switch. Any other int matches no case,
     * so the toast is just the inflated layout with its text set and the XML's own margins.
     */
    public static final int ICON_TYPE_NOTHING = 0;
    public static final int ICON_TYPE_SUCCESS = 1;
    public static final int ICON_TYPE_FAIL = 2;
    public static final int ICON_TYPE_LOADING = 3;
    /**
     * Holds the text of the most recently shown toast, or an empty string once a reset has run; it
     * is null before the first show. It is read in showToast on the caller's thread and written by
     * showToastInternal and its delayed reset.
     */
    public static String lastToastContent;

    /**
     * The gravity/offset overloads always use LENGTH_SHORT, and the duration overloads always
     * center the toast with zero offsets.
     */
    public static void showToast(String content, int gravity, int xOffset, int yOffset) {
        showToast(ICON_TYPE_NOTHING, content, gravity, xOffset, yOffset, Toast.LENGTH_SHORT);
    }

    public static void showToast(String content, int duration) {
        showToast(ICON_TYPE_NOTHING, content, Gravity.CENTER, 0, 0, duration);
    }

    public static void showFailToast(String content, int gravity, int xOffset, int yOffset) {
        showToast(ICON_TYPE_FAIL, content, gravity, xOffset, yOffset, Toast.LENGTH_SHORT);
    }

    public static void showFailToast(String content, int duration) {
        showToast(ICON_TYPE_FAIL, content, Gravity.CENTER, 0, 0, duration);
    }

    public static void showSuccessToast(String content, int gravity, int xOffset, int yOffset) {
        showToast(ICON_TYPE_SUCCESS, content, gravity, xOffset, yOffset, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(String content, int duration) {
        showToast(ICON_TYPE_SUCCESS, content, Gravity.CENTER, 0, 0, duration);
    }

    public static void showLoadingToast(String content, int gravity, int xOffset, int yOffset) {
        showToast(ICON_TYPE_LOADING, content, gravity, xOffset, yOffset, Toast.LENGTH_SHORT);
    }

    public static void showLoadingToast(String content, int duration) {
        showToast(ICON_TYPE_LOADING, content, Gravity.CENTER, 0, 0, duration);
    }

    /**
     * Both paths below end in showToastInternal with the same arguments, and the two filters run
     * on the caller's thread before anything is posted.
     */
    public static void showToast(final int iconType, final String content, final int gravity, final int xOffset, final int yOffset, final int duration) {
        // TextUtils.isEmpty covers both null and "", so either returns silently. The next check
        // drops repeats: "Saved" at 0 s and again at 1 s shows one toast, but a third call at 2.5
        // s shows again because the reset ran at 2 s.
        if(TextUtils.isEmpty(content))
            return;
        //同样的内容
        if(content.equals(lastToastContent))
            return;
        // On the main thread the toast is built and shown synchronously. From any other thread the
        // work is posted to MainLooperHandler, so the call returns at once and the toast appears
        // later.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            showToastInternal(iconType, content, gravity, xOffset, yOffset, duration);
        } else {
            MainLooperHandler.instance().post(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(iconType, content, gravity, xOffset, yOffset, duration);

                }
            });
        }

    }

    /**
     * When called directly this must run on the main looper, which showToast arranges; it also
     * skips the empty and repeat filters.
     */
    public static void showToastInternal(int iconType, String content, int gravity, int xOffset, int yOffset, int duration) {
        View view = makeToastView(iconType, content);
        Toast toast = new Toast(ContextUtils.getContext());
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        toast.setView(view);
        // The field is set before show(), so even a toast whose show() throws still blocks the
        // same text for two seconds.
        lastToastContent = content;
        // Any Throwable from show() is printed and swallowed, so callers never learn that the
        // toast failed.
        try{
            toast.show();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        //两秒之内的有用
        MainLooperHandler.instance().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastToastContent = "";
            }
        }, 2000);
    }

    /**
     * Inflates the toast layout with no parent; for the icon types it inserts an indicator as the
     * first child of root_view, ahead of tv_message. The casts require root_view to be a
     * LinearLayout and tv_message's params to be LinearLayout.LayoutParams.
     */
    public static View makeToastView(int iconType, String content) {
        Context context = ContextUtils.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout._ui_private_toast_layout, null);
        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.root_view);
        TextView textView = (TextView) view.findViewById(R.id.tv_message);
        textView.setText(content);
        switch (iconType) {
            case ICON_TYPE_SUCCESS:
            // Success and failure share one path and differ only in the text set on the icon,
            // R.string.Checkmark for success and R.string.Info otherwise.
            case ICON_TYPE_FAIL: {
                DtIconFontTextView textIcon = new DtIconFontTextView(context);
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconLp.gravity = Gravity.CENTER_HORIZONTAL;
                // The icon gets the horizontal dimension left and right, the icon vertical
                // dimension on top and no bottom margin. getDimension returns float pixels and the
                // int cast truncates, so 10.5f becomes 10.
                iconLp.setMargins((int) context.getResources().getDimension(R.dimen._ui_private_toast_icon_margin_horizontal),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_vertical_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_icon_margin_horizontal),
                        0);
                textIcon.setLayoutParams(iconLp);
                textIcon.setGravity(Gravity.CENTER_HORIZONTAL);
                // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a dp or sp
                // unit here would scale the value a second time.
                textIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._ui_private_toast_icon_size));
                textIcon.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_contrary_color));
                textIcon.setText(iconType == ICON_TYPE_SUCCESS ? R.string.Checkmark : R.string.Info);
                rootView.addView(textIcon, 0);

                // The params inflated from XML are changed in place, giving the text the icon-case
                // horizontal dimension on left, top and right and the icon vertical dimension at
                // the bottom.
                LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                textLp.setMargins((int) context.getResources().getDimension(R.dimen._ui_private_toast_text_margin_horizontal_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_text_margin_horizontal_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_text_margin_horizontal_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_vertical_icon));
                textView.setLayoutParams(textLp);
            }
            break;
            case ICON_TYPE_LOADING: {
                // This mirrors the icon case, but uses a DtLoadingView drawn in white with its
                // size taken from resources.
                DtLoadingView loading = new DtLoadingView(context);
                LinearLayout.LayoutParams loadingLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loadingLp.gravity = Gravity.CENTER_HORIZONTAL;
                loadingLp.setMargins((int) context.getResources().getDimension(R.dimen._ui_private_toast_icon_margin_horizontal),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_vertical_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_icon_margin_horizontal),
                        0);
                loading.setLayoutParams(loadingLp);
                loading.setColor(Color.WHITE);
                loading.setSize((int) context.getResources().getDimension(R.dimen._ui_private_toast_loading_size));
                loading.setLayoutParams(loadingLp);
                rootView.addView(loading, 0);

                LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                textLp.setMargins((int) context.getResources().getDimension(R.dimen._ui_private_toast_text_margin_horizontal_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_text_margin_horizontal_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_text_margin_horizontal_icon),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_vertical_icon));
                textView.setLayoutParams(textLp);
            }
            break;
            case ICON_TYPE_NOTHING:
                // With no indicator, the text takes the normal horizontal and vertical margins,
                // equal on opposite sides.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.setMargins((int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_horizontal_normal),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_vertical_normal),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_horizontal_normal),
                        (int) context.getResources().getDimension(R.dimen._ui_private_toast_margin_vertical_normal));
                textView.setLayoutParams(lp);
                break;
        }
        return view;
    }

    @IntDef({ICON_TYPE_NOTHING, ICON_TYPE_FAIL, ICON_TYPE_LOADING, ICON_TYPE_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconType {}
}
