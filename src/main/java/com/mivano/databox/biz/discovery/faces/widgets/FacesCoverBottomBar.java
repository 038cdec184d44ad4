/*
 * A bottom action bar for face covers with three buttons, hide, merge and restore, each forwarding
 * its tap to a Callback when one is set. The constructor inflates the layout into the bar and
 * binds every child view. Callers then switch between the normal hide/merge pair and the single
 * restore button with setIsInRestoreMode, and grey out or re-enable hide and merge. The merge
 * button stays gone while the merge_faces feature switch is off, both at bind time and when
 * leaving restore mode. Showing and hiding the bar are animated by an override of setVisibility.
 */
package com.mivano.databox.biz.discovery.faces.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mivano.databox.R;

import unnamed.FeatureSwitch;

public class FacesCoverBottomBar extends RelativeLayout {
    /**
     * The three button layouts are public, so code outside the bar can reach them directly as well
     * as through the enable and disable methods.
     */
    public RelativeLayout hideLayout;
    private ImageView hideIcon;
    private TextView hideText;
    public RelativeLayout mergeLayout;
    private ImageView mergeIcon;
    private TextView mergeText;
    public RelativeLayout restoreLayout;
    private ImageView restoreIcon;
    private TextView restoreText;

    /**
     * Null until setIFaceCoverBottomBarCallback is called; taps before that do nothing.
     */
    private Callback callback;


    public FacesCoverBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public FacesCoverBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacesCoverBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views to the bar itself, so bindViews
        // finds them all under the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cover_list_bottom_bar, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        hideLayout = view.findViewById(R.id.hide_rl);
        hideIcon = view.findViewById(R.id.hide_ic);
        hideText = view.findViewById(R.id.hide_tv);
        mergeLayout = view.findViewById(R.id.merge_rl);
        mergeIcon = view.findViewById(R.id.merge_ic);
        mergeText = view.findViewById(R.id.merge_tv);
        restoreLayout = view.findViewById(R.id.restore_rl);
        restoreIcon = view.findViewById(R.id.restore_ic);
        restoreText = view.findViewById(R.id.restore_tv);
        hideLayout.setOnClickListener(this::onHideClicked);
        mergeLayout.setOnClickListener(this::onMergeClicked);
        restoreLayout.setOnClickListener(this::onRestoreClicked);
        // hide merge when the feature is off
        if (!FeatureSwitch.isEnabled("merge_faces", "face_merge_enable")) {
            mergeLayout.setVisibility(View.GONE);
        }
    }

    private void onHideClicked(View view) {
        if (callback != null) {
            callback.onHide();
        }
    }

    private void onMergeClicked(View view) {
        if (callback != null) {
            callback.onMerge();
        }
    }

    private void onRestoreClicked(View view) {
        if (callback != null) {
            callback.onRestore();
        }
    }

    /**
     * Enabled uses the primary UI colour and disabled uses the grey loading colour, applied both
     * as the icon's tint and as the label's text colour. A disabled layout no longer fires its
     * click listener, so its callback is not reached.
     */
    private void updateButtonState(boolean enable, RelativeLayout layout,
                                   ImageView icon, TextView textView) {
        layout.setEnabled(enable);
        int resId = enable ? R.color.ui_context_primary : R.color.gray_loading;
        int color = ContextCompat.getColor(getContext(), resId);
        DrawableCompat.setTint(icon.getDrawable(), color);
        textView.setTextColor(color);
    }

    public void disableHide() {
        updateButtonState(false, hideLayout, hideIcon, hideText);
    }

    /**
     * Besides greying the button, the merge label is swapped for the disabled-state text;
     * enableMerge puts the merge label back.
     */
    public void disableMerge() {
        updateButtonState(false, mergeLayout, mergeIcon, mergeText);
        mergeText.setText(R.string.hide_btn_disable_text);
    }

    public void enableHide() {
        updateButtonState(true, hideLayout, hideIcon, hideText);
    }

    public void enableMerge() {
        updateButtonState(true, mergeLayout, mergeIcon, mergeText);
        mergeText.setText(R.string.merge);
    }

    public ImageView getRestoreIcon() {
        return restoreIcon;
    }

    public TextView getRestoreTv() {
        return restoreText;
    }

    public void setIFaceCoverBottomBarCallback(Callback iFaceCoverBottomBarCallback) {
        this.callback = iFaceCoverBottomBarCallback;
    }

    /**
     * Restore mode shows only the restore button. Leaving it shows hide again, and merge is made
     * visible only when the feature switch is on.
     */
    public void setIsInRestoreMode(boolean inRestore) {
        if (inRestore) {
            hideLayout.setVisibility(View.GONE);
            mergeLayout.setVisibility(View.GONE);
            restoreLayout.setVisibility(View.VISIBLE);
        } else {
            hideLayout.setVisibility(View.VISIBLE);
            // merge feature enabled
            if (FeatureSwitch.isEnabled("merge_faces", "face_merge_enable")) {
                mergeLayout.setVisibility(View.VISIBLE);
            }
            restoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // VISIBLE slides the bar back to its resting position and fades it in over 300 ms. The bar
        // becomes visible as soon as the animation starts, so the motion can be seen.
        if (visibility == View.VISIBLE) {
            // 动画显示逻辑
            animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Calls the RelativeLayout version directly, because calling
                            // this.setVisibility would start the animation again.
                            FacesCoverBottomBar.super.setVisibility(View.VISIBLE);
                        }
                    });
        } else if (visibility == View.GONE) {
            // 动画隐藏逻辑
            animate()
                    .translationY(getHeight())
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        // For GONE, the bar slides down by its own height and fades out over 300
                        // ms, and it only becomes GONE once the animation ends. A bar that has not
                        // been laid out has height 0, so it only fades.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Same direct call to the base class as in the show path, to avoid
                            // restarting the animation.
                            FacesCoverBottomBar.super.setVisibility(View.GONE);
                        }
                    });
        } else {
            // INVISIBLE and any other value skip the animation and apply at once.
            super.setVisibility(visibility);
        }
    }

    public interface Callback {
        void onMerge();

        void onRestore();

        void onHide();
    }
}
