/*
 * Shows a popup bubble built from an inflated layout that carries a title, an optional hint and
 * one arrow whose position follows the chosen Mode. Builder gathers the context, mode, title, hint
 * and focusable flag, and inflates the view. The BubbleWindow constructor reads these back through
 * Builder's static accessors, sizes the popup to wrap its content and reveals the matching arrow.
 * When the bubble is shown over an Activity with dimming on, the host window is dimmed, and
 * dismiss undoes that before closing. Dismiss callbacks are kept in a list and fanned out through
 * the popup's single dismiss listener, which this class sets to itself.
 */
package com.mivano.databox.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bubble Window
 *
 */
public class BubbleWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Picks which arrow view the constructor reveals; LEFT has no case of its own and is handled
     * by the default branch of that switch.
     */
    public enum Mode {
        LEFT,
        RIGHT,
        TOP_LEFT,
        TOP_RIGHT,
        TOP_CENTER,

        BOTTOM_RIGHT,
    }

    private Context context;

    /**
     * Checked both when showing and when dismissing; dismiss restores the host window only if this
     * is still true at that moment.
     */
    private boolean dimBackground = true;

    /**
     * Copied from the builder's focusable flag; when true, a click on the content closes the
     * bubble and the host window's alpha is lowered and restored.
     */
    private boolean outsideTouchable = true;

    /**
     * Created on the first addOnDismissListener call and stays null until then.
     */
    private List<PopupWindow.OnDismissListener> dismissListeners = null;

    public BubbleWindow(Builder builder) {
        super(Builder.viewOf(builder), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Builder.focusableOf(builder));
        // The builder's single focusable flag drives focus, outside touch and the click and alpha
        // checks that use the stored field.
        setOutsideTouchable(outsideTouchable = Builder.focusableOf(builder));

        View view = Builder.viewOf(builder);
        if (outsideTouchable) {
            view.setOnClickListener(this::dismissOnClick);
        }
        TextView titleTextView = view.findViewById(R.id.tvTitle);
        LinearLayout layout = view.findViewById(R.id.layout_container);

        titleTextView.setText(Builder.titleOf(builder));
        TextView hintView = view.findViewById(R.id.tvHint);
        // Without a hint, the hint view keeps the visibility given in the layout.
        if (builder.getHint() != null) {
            hintView.setText(builder.getHint());
            hintView.setVisibility(View.VISIBLE);
        }

        // Stored before the switch because adjustArrowMargin returns without changes while context
        // is null.
        context = Builder.contextOf(builder);
        // 添加指向箭头的样式
        switch (Builder.modeOf(builder)) {
            case RIGHT:
                view.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
                break;
            case TOP_LEFT:
                // Top arrows get a top margin on the container to leave room above it; the bottom
                // arrow gets a bottom margin instead.
                adjustArrowMargin(layout, false);
                view.findViewById(R.id.arrow_top_left).setVisibility(View.VISIBLE);
                break;
            case TOP_RIGHT:
                adjustArrowMargin(layout, false);
                view.findViewById(R.id.arrow_top_right).setVisibility(View.VISIBLE);
                break;
            case TOP_CENTER:
                adjustArrowMargin(layout, false);
                view.findViewById(R.id.arrow_top_center).setVisibility(View.VISIBLE);
                break;
            case BOTTOM_RIGHT:
                adjustArrowMargin(layout, true);
                view.findViewById(R.id.arrow_bottom_right).setVisibility(View.VISIBLE);
                break;
            default:
                view.findViewById(R.id.arrow_left).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public boolean getDimBackground() {
        return dimBackground;
    }

    /**
     * Each call appends, so adding the same listener twice makes it run twice. The popup's own
     * listener is pointed at this object on every call, which replaces any listener set earlier
     * through setOnDismissListener.
     */
    public void addOnDismissListener(OnDismissListener onDismissListener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(onDismissListener);
        setOnDismissListener(this);
    }

    /**
     * Sets a dimen10 margin on the container, whose layout params must be ConstraintLayout params
     * or the cast fails.
     */
    private void adjustArrowMargin(LinearLayout layout, boolean isBottom) {
        if (context == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        if (isBottom) {
            layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dimen10);
        } else {
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dimen10);
        }
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        // The popup is shown first; dimming applies only when the context is an Activity whose
        // window exists.
        super.showAtLocation(parent, gravity, x, y);
        if (context instanceof Activity && dimBackground) {
            final Window window = ((Activity) context).getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = window.getAttributes();
                if (outsideTouchable) {
                    // The whole host window's alpha drops to 0.76 only for outside-touchable
                    // bubbles, while FLAG_DIM_BEHIND is added either way.
                    params.alpha = 0.76f;
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        }
    }


    @Override
    public void dismiss() {
        // Mirrors showAtLocation: alpha returns to 1 and the dim flag is cleared before the popup
        // itself closes.
        if (context instanceof Activity && dimBackground) {
            final Window window = ((Activity) context).getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = window.getAttributes();
                if (outsideTouchable) {
                    params.alpha = 1f;
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        }
        super.dismiss();
    }

    /**
     * Makes the content invisible without dismissing, so the popup keeps its place and size;
     * showContent restores full opacity.
     */
    public void hideContent() {
        getContentView().setAlpha(0f);
    }

    public void showContent() {
        getContentView().setAlpha(1f);
    }

    /**
     * Runs every added listener in insertion order and returns at once when none was added.
     */
    @Override
    public void onDismiss() {
        if (dismissListeners == null || dismissListeners.isEmpty()) {
            return;
        }
        for (final PopupWindow.OnDismissListener dismissListener : dismissListeners) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Collects the bubble's settings. Focusable defaults to true; mode, title and hint default to
     * null.
     */
    public static class Builder {
        private Mode mode;
        private String title;
        private View view;
        private boolean focusable = true;
        private Context context;
        private String hint;

        public Builder(Context context) {
            // Each builder inflates its layout once with no parent, and that same view becomes the
            // popup's content.
            this.view = LayoutInflater.from(context).inflate(R.layout.bubble_window, null);
            this.context = context;
        }

        /**
         * Static accessors that the BubbleWindow constructor uses, including inside its super
         * call.
         */
        public static View viewOf(Builder builder) {
            return builder.getView();
        }

        public static boolean focusableOf(Builder builder) {
            return builder.focusable;
        }

        public static String titleOf(Builder builder) {
            return builder.getTitle();
        }

        public static Context contextOf(Builder builder) {
            return builder.getContext();
        }

        public static Mode modeOf(Builder builder) {
            return builder.getMode();
        }

        public BubbleWindow build() {
            return new BubbleWindow(this);
        }

        public String getHint() {
            return hint;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        private Context getContext() {
            return context;
        }

        private Mode getMode() {
            return mode;
        }

        private String getTitle() {
            return title;
        }

        private View getView() {
            return view;
        }
    }
}
