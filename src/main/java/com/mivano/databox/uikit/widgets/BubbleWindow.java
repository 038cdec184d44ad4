/*
 * Builds and shows a popup bubble with an optional title, hint and tint, and one of eight arrow
 * placements. A Builder inflates the bubble_window layout and collects options, and build() hands
 * it to the constructor. The constructor fills the text views, shows one arrow view per Mode and
 * adds a container margin on the arrow side. showAtLocation(View) measures the bubble and computes
 * window coordinates around the anchor for the same Mode, then the four-argument overload shows
 * it, dims the host Activity window and schedules auto-dismiss. dismiss() undoes the dimming and
 * cancels that timer, and onDismiss passes the event on to listeners added through
 * addOnDismissListener.
 */
package com.mivano.databox.uikit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mivano.common.activity.BaseActivityExtKt;
import com.mivano.common.util.ScreenUtils;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public class BubbleWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Copied from the Builder; it decides focusability, outside-touch dismissal and the tap
     * handler, and together with showMask it decides whether the window alpha is changed.
     */
    public final boolean clickDismiss;
    public final boolean showMask;
    public final Builder mBuilder;
    public final Context mContext;
    /**
     * Zero or less means no auto-dismiss; a positive value is posted as a delay on the parent view
     * in showAtLocation.
     */
    public long autoDismissDelayMillis = 0L;
    public List<OnDismissListener> onDismissListeners = null;
    /**
     * Kept as one instance so dismiss() can remove exactly the callback that showAtLocation
     * posted.
     */
    private final Runnable autoDismissRunnable = this::dismiss;
    /**
     * The view the auto-dismiss runnable was posted to, or null when none is pending; cleared in
     * dismiss().
     */
    private View autoDismissHost = null;

    /**
     * Chooses both which arrow view is shown and where the bubble sits: TOP_* modes place it below
     * the anchor, BOTTOM_* above it, RIGHT to its left and LEFT to its right.
     */
    public enum Mode {
        LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, TOP_CENTER, BOTTOM_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER,
    }

    /**
     * Collects the options for one bubble; the content view is inflated once, when the Builder is
     * created.
     */
    public static class Builder {
        public final View mView;
        public final Context mContext;
        public Mode mMode;
        public String mTitle;
        public SpannableString mSpannableTitle;
        public String mHint;
        public Integer mTintColorRes = null;
        public boolean clickDismiss = true; // click to dismiss bubble.
        public boolean showMask = true; // show mask, if clickDismiss is true.
        public long autoDismissDelayMillis = 0L; // time to dismiss.

        public Builder(@NonNull Context context) {
            // Inflated with a null parent, so the popup's WRAP_CONTENT size governs the root
            // rather than any layout params from a parent.
            mView = LayoutInflater.from(context).inflate(com.mivano.databox.uikit.R.layout.bubble_window, null);
            mContext = context;
        }

        public final String getTitle() {
            return this.mTitle;
        }

        public final SpannableString getSpannableTitle() {
            return this.mSpannableTitle;
        }

        public String getHint() {
            return this.mHint;
        }

        public long getAutoDismissDelayMillis() {
            return this.autoDismissDelayMillis;
        }


        public Builder setClickDismiss(boolean clickDismiss) {
            this.clickDismiss = clickDismiss;
            return this;
        }

        public Builder setAutoDismissDelayMillis(long autoDismissDelayMillis) {
            this.autoDismissDelayMillis = autoDismissDelayMillis;
            return this;
        }

        public Builder setShowMask(boolean showMask) {
            this.showMask = showMask;
            return this;
        }

        public Builder titleText(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder titleSpannableText(SpannableString title) {
            this.mSpannableTitle = title;
            return this;
        }

        public Builder hintText(String hint) {
            this.mHint = hint;
            return this;
        }


        public final Mode getMode() {
            return this.mMode;
        }

        /**
         * Must be set before build(): the constructor switches on it, and switching on a null enum
         * throws NullPointerException.
         */
        public Builder mode(Mode mode) {
            this.mMode = mode;
            return this;
        }

        public final Integer getTintColorRes() {
            return this.mTintColorRes;
        }

        /**
         * Takes a color resource id, which the constructor resolves to a ColorStateList and
         * applies to both the arrow and the text container background.
         */
        public Builder tint(@ColorRes Integer colorRes) {
            this.mTintColorRes = colorRes;
            return this;
        }


        public final View getView() {
            return mView;
        }

        public final Context getContext() {
            return mContext;
        }


        public BubbleWindow build() {
            return new BubbleWindow(this);
        }
    }


    /**
     * Passes clickDismiss as the popup's focusable flag, so a bubble that can be dismissed by a
     * tap also takes focus.
     */
    public BubbleWindow(Builder builder) {
        super(builder.getView(),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                builder.clickDismiss
        );
        mBuilder = builder;
        clickDismiss = builder.clickDismiss;
        showMask = builder.showMask;
        autoDismissDelayMillis = builder.getAutoDismissDelayMillis();
        mContext = builder.getContext();
        ColorStateList tintColor = null;
        Integer tintColorRes = builder.getTintColorRes();
        if (tintColorRes != null) {
            tintColor = ContextCompat.getColorStateList(mContext, tintColorRes);
        }

        // With clickDismiss, touches outside the popup dismiss it, and so does a tap on the bubble
        // itself.
        setOutsideTouchable(clickDismiss);
        View contentView = builder.getView();
        if (clickDismiss) {
            BaseActivityExtKt.setOnClickWithTracking(contentView, v -> BubbleWindow.this.dismiss());
        }

        TextView title = contentView.findViewById(R.id.tvTitle);
        LinearLayout tvContainer = contentView.findViewById(R.id.layout_container);

        // A plain title wins over a spannable one; null or blank text leaves the view at its
        // layout visibility. The width cap is half the screen, e.g. 540 px on a 1080 px wide
        // screen, so long text wraps.
        if (null != builder.getTitle() && !StringsKt.isBlank(builder.getTitle())) {
            title.setText(builder.getTitle());
            title.setVisibility(View.VISIBLE);
            title.setMaxWidth(ScreenUtils.getScreenWidthInPixel(mContext)/2);
        } else if (null != builder.getSpannableTitle() && !StringsKt.isBlank(builder.getSpannableTitle())) {
            title.setText(builder.getSpannableTitle());
            title.setVisibility(View.VISIBLE);
            title.setMaxWidth(ScreenUtils.getScreenWidthInPixel(mContext)/2);
        }

        TextView tvHint = contentView.findViewById(R.id.tvHint);
        if (null != builder.getHint() && !StringsKt.isBlank(builder.getHint())) {
            tvHint.setText(builder.getHint());
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setMaxWidth(ScreenUtils.getScreenWidthInPixel(mContext)/2);
        }

        ImageView imageView;
        // Each case shows one arrow view; TOP_* cases add a top margin to the container and
        // BOTTOM_* cases a bottom margin, while LEFT, RIGHT and the default leave the margins
        // alone.
        switch (builder.getMode()) {
            case RIGHT:
                imageView = contentView.findViewById(R.id.arrow_right);
                break;
            case TOP_LEFT:
            {
                setLayoutMargin(tvContainer, false);
                imageView = contentView.findViewById(R.id.arrow_top_left);
                break;
            }
            case TOP_CENTER:
                setLayoutMargin(tvContainer, false);
                imageView = contentView.findViewById(R.id.arrow_top_center);
                break;
            case TOP_RIGHT:
                setLayoutMargin(tvContainer, false);
                imageView = contentView.findViewById(R.id.arrow_top_right);
                break;
            case BOTTOM_RIGHT:
                setLayoutMargin(tvContainer, true);
                imageView = contentView.findViewById(R.id.arrow_bottom_right);
                break;
            case BOTTOM_LEFT:
                setLayoutMargin(tvContainer, true);
                imageView = contentView.findViewById(R.id.arrow_bottom_left);
                break;
            case BOTTOM_CENTER:
                setLayoutMargin(tvContainer, true);
                imageView = contentView.findViewById(R.id.arrow_bottom_center);
                break;
            case LEFT:
            default:
                imageView = contentView.findViewById(R.id.arrow_left);
                break;
        }

        imageView.setVisibility(View.VISIBLE);

        // Only when a tint was given; otherwise the arrow and background keep their layout colors.
        if (tintColor != null) {
            imageView.setImageTintList(tintColor);
            tvContainer.setBackgroundTintList(tintColor);
        }
    }
    
    /**
     * Adds the dimen10 dimension to one side of the container. The cast requires the container to
     * sit directly in a ConstraintLayout, and the params are set back so that the change takes
     * effect in the next layout.
     */
    public final void setLayoutMargin(LinearLayout layout, boolean isBottom) {
        if (mContext == null) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        if (isBottom) {
            params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dimen10);
        } else {
            params.topMargin = (int) mContext.getResources().getDimension(R.dimen.dimen10);
        }
        layout.setLayoutParams(params);
    }

    public void showAtLocation(View anchor) {

        View view = mBuilder.getView();
        // The popup hasn't been laid out yet, so it is measured without constraints to get its
        // wrap-content size for the offsets below.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] location = new int[2];
        // Window coordinates, which match the TOP|START gravity used when showing.
        anchor.getLocationInWindow(location);

        int finalX;
        int finalY;

        switch (mBuilder.getMode()) {
            case RIGHT:
                finalX = location[0] - view.getMeasuredWidth();
                finalY = location[1] + (anchor.getHeight() - view.getMeasuredHeight()) / 2;
                break;
            case TOP_LEFT:
                // Puts the anchor's horizontal center 15dp in from the bubble's left edge, with
                // the bubble 4dp below the anchor.
                finalX = location[0] + anchor.getWidth() / 2 - DeviceUtilKt.dp2px(mBuilder.getContext(), 15f);
                finalY = location[1] + anchor.getHeight() + DeviceUtilKt.dp2px(mBuilder.getContext(), 4f);
                break;
            case TOP_CENTER:
                // Centers the bubble on the anchor: anchor x 100, width 60 and bubble width 200
                // give 100 - 70 = 30, so both centers are at 130.
                finalX = location[0] - (view.getMeasuredWidth() - anchor.getWidth()) / 2;
                finalY = location[1] + anchor.getHeight() + DeviceUtilKt.dp2px(mBuilder.getContext(), 4f);
                break;
            case TOP_RIGHT:
                // Puts the anchor's center 15dp in from the bubble's right edge: anchor x 300,
                // width 40 and bubble width 200 give 300 - 180 = 120, plus 15dp.
                finalX = location[0] - (view.getMeasuredWidth() - anchor.getWidth() / 2) + DeviceUtilKt.dp2px(mBuilder.getContext(), 15f);
                finalY = location[1] + anchor.getHeight() + DeviceUtilKt.dp2px(mBuilder.getContext(), 4f);
                break;
            case BOTTOM_RIGHT:
                finalX = location[0] - (view.getMeasuredWidth() - anchor.getWidth() / 2) + DeviceUtilKt.dp2px(mBuilder.getContext(), 15f);
                // BOTTOM modes put the bubble's bottom edge 4dp above the anchor's top.
                finalY = location[1] - view.getMeasuredHeight() - DeviceUtilKt.dp2px(mBuilder.getContext(), 4f);
                break;
            case BOTTOM_LEFT:
                finalX = location[0] + anchor.getWidth() / 2 - DeviceUtilKt.dp2px(mBuilder.getContext(), 15f);
                finalY = location[1] - view.getMeasuredHeight() - DeviceUtilKt.dp2px(mBuilder.getContext(), 4f);
                break;
            case BOTTOM_CENTER:
                finalX = location[0] - (view.getMeasuredWidth() - anchor.getWidth()) / 2;
                finalY = location[1] - view.getMeasuredHeight() - DeviceUtilKt.dp2px(mBuilder.getContext(), 4f);
                break;
            case LEFT:
                finalX = location[0] + anchor.getWidth();
                finalY = location[1] + (anchor.getHeight() - view.getMeasuredHeight()) / 2;
                break;
            // Not reached for any of the eight modes; it would put the bubble's top-left corner on
            // the anchor's.
            default:
                finalX = location[0];
                finalY = location[1];
                break;
        }
        showAtLocation(anchor, Gravity.TOP | Gravity.START, finalX, finalY);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A parent with no window token isn't attached, and showing against it would fail, so the
        // call is skipped and nothing is dimmed or scheduled.
        if (parent.getWindowToken() == null) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        if (mContext instanceof Activity) {
            Window window = ((Activity)mContext).getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Alpha changes only when both flags are set, but the dim flag is added on every
                // show; dismiss() reverses both under the same conditions.
                if (clickDismiss && showMask) {
                    params.alpha = .76f;
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        }

        // auto dismiss delay
        if (autoDismissDelayMillis > 0L) {
            // Remembered so dismiss() can cancel the posted runnable; with 3000 ms, for example,
            // the bubble closes itself after three seconds unless it is dismissed sooner.
            autoDismissHost = parent;
            parent.postDelayed(autoDismissRunnable, autoDismissDelayMillis);
        }
    }

    /**
     * Only delegates; this path neither dims the window nor schedules auto-dismiss.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        // Cancels a pending auto-dismiss first, so the timer from this show can't fire after a
        // manual dismiss.
        if (autoDismissHost != null) {
            autoDismissHost.removeCallbacks(autoDismissRunnable);
            autoDismissHost = null;
        }
        // Restores full alpha and clears the dim flag set when the bubble was shown.
        if (mContext instanceof Activity) {
            Window window = ((Activity)mContext).getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (clickDismiss && showMask) {
                    params.alpha = 1f;
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        }
        // super.dismiss() is what fires the registered OnDismissListener, which is this popup once
        // a listener has been added.
        super.dismiss();
    }

    /**
     * Runs the listeners in the order they were added; does nothing when none were added.
     */
    @Override
    public void onDismiss() {
        if (onDismissListeners != null && !onDismissListeners.isEmpty()) {
            for (OnDismissListener onDismissListener : onDismissListeners) {
                onDismissListener.onDismiss();
            }
        }
    }

    /**
     * Creates the list lazily and registers this popup as its own dismiss listener, so callers'
     * listeners run through onDismiss. A later setOnDismissListener call from elsewhere would
     * replace that registration.
     */
    public void addOnDismissListener(OnDismissListener onDismissListener) {
        if (onDismissListeners == null) {
            onDismissListeners = new ArrayList<>();
        }
        onDismissListeners.add(onDismissListener);
        setOnDismissListener(this);
    }
}
