/*
 * Bottom action bar for a face-cover list that offers hide, merge, restore and mark-me actions and
 * forwards each tap to one registered callback. The constructor inflates the layout into this
 * view, and initViews finds each button's container, icon and label and attaches the click
 * listeners. Callers switch between restore mode, which shows only restore, and normal mode, which
 * shows the other three. They also enable or disable single buttons, which recolours the icon and
 * label. Showing and hiding the whole bar is animated by overriding setVisibility.
 */
package com.mivano.databox.photos.widgets.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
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

import com.mivano.databox.photos.R;

public class FacesCoverBottomBar extends RelativeLayout {

    public RelativeLayout mHideRl;
    public ImageView mHideIcon;
    public TextView mHideTv;
    public RelativeLayout mMergeRl;
    public ImageView mMergeIcon;
    public TextView mMergeTv;
    /**
     * Null until setIFaceCoverBottomBarCallback is called; taps made before then are ignored
     * rather than failing.
     */
    public IFaceCoverBottomBarCallback mCallback;
    public RelativeLayout mRestoreRl;
    public ImageView mRestoreIcon;
    public TextView mRestoreTv;
    public RelativeLayout mMarkMeRl;
    public ImageView mMarkMeIv;
    public TextView mMarkMeTv;
    /**
     * Set only by enableMarkMeBtn and passed unchanged to onMarkMe, so the callback gets the state
     * shown at tap time (true means currently marked) and decides the toggle itself.
     */
    public boolean isMe = false;

    public interface IFaceCoverBottomBarCallback {
        void onHideBtnClick();

        void onRestoreBtnClick();

        void onMergeBtnClick();

        void onMarkMe(boolean isMarkMe);
    }

    public FacesCoverBottomBar(@NonNull Context context) {
        this(context, null, 0);
    }

    public FacesCoverBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FacesCoverBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the parent attaches the inflated children straight to the bar, so root
        // is this view and the lookups below search its subtree.
        View root = LayoutInflater.from(context).inflate(R.layout.item_cover_list_bottom_bar, this);

        initViews(root);
    }

    public final void initViews(View root) {

        mHideRl = root.findViewById(R.id.hide_rl);
        mHideIcon = root.findViewById(R.id.hide_ic);
        mHideTv = root.findViewById(R.id.hide_tv);

        mMergeRl = root.findViewById(R.id.merge_rl);
        mMergeIcon = root.findViewById(R.id.merge_ic);
        mMergeTv = root.findViewById(R.id.merge_tv);

        mRestoreRl = root.findViewById(R.id.restore_rl);
        mRestoreIcon = root.findViewById(R.id.restore_ic);
        mRestoreTv = root.findViewById(R.id.restore_tv);

        mMarkMeRl = root.findViewById(R.id.mark_me);
        mMarkMeIv = root.findViewById(R.id.mark_ic);
        mMarkMeTv = root.findViewById(R.id.mark_tv);

        // Each listener reads mCallback at click time, so the callback may be registered after
        // construction.
        mHideRl.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onHideBtnClick();
            }
        });
        mMergeRl.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onMergeBtnClick();
            }
        });
        mRestoreRl.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onRestoreBtnClick();
            }
        });
        mMarkMeRl.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onMarkMe(isMe);
            }
        });

    }

    public void disableHideBtn() {
        updateSubComponentState(false, mHideRl, mHideIcon, mHideTv);
    }

    public void enableHideBtn() {
        updateSubComponentState(true, mHideRl, mHideIcon, mHideTv);
    }

    public void disableRestoreBtn() {
        updateSubComponentState(false, mRestoreRl, mRestoreIcon, mRestoreTv);
    }

    public void enableRestoreBtn() {
        updateSubComponentState(true, mRestoreRl, mRestoreIcon, mRestoreTv);
    }

    public void disableMergeBtn() {
        updateSubComponentState(false, mMergeRl, mMergeIcon, mMergeTv);
        // Disabling merge also swaps its label for the disabled text; only enableMergeBtn puts the
        // merge label back.
        mMergeTv.setText(R.string.hide_btn_disable_text);
    }

    public void enableMergeBtn() {
        updateSubComponentState(true, mMergeRl, mMergeIcon, mMergeTv);
        mMergeTv.setText(R.string.merge);
    }

    /**
     * The enabled styling is applied first and then partly overwritten: a marked state shows the
     * cancel label with text and icon in the theme primary colour, an unmarked state the mark
     * label in the normal context colour.
     */
    public void enableMarkMeBtn(boolean isMarkMe) {
        updateSubComponentState(true, mMarkMeRl, mMarkMeIv, mMarkMeTv);
        if (isMarkMe) {
            mMarkMeTv.setText(R.string.cancel_mark_me);
            mMarkMeTv.setTextColor(ContextCompat.getColor(getContext(),R.color.ui_theme_primary));
            mMarkMeIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(
                    getContext(),R.color.ui_theme_primary)));
            isMe = true;
        } else {
            mMarkMeTv.setText(R.string.mark_me);
            mMarkMeTv.setTextColor(ContextCompat.getColor(getContext(),R.color.ui_context_primary));
            mMarkMeIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(
                    getContext(),R.color.ui_context_primary)));
            isMe = false;
        }
    }

    public void disableMarkMeBtn() {
        updateSubComponentState(false, mMarkMeRl, mMarkMeIv, mMarkMeTv);
    }


    /**
     * A disabled container no longer delivers clicks to the listeners set in initViews, and its
     * icon and label turn gray; enabling restores the context colour. The tint goes onto the
     * ImageView's current drawable, which must be non-null.
     */
    public final void updateSubComponentState(boolean state, RelativeLayout rl, ImageView iv, TextView tv) {
        rl.setEnabled(state);
        int color = ContextCompat.getColor(getContext(), state ? R.color.ui_context_primary : R.color.gray_loading);
        DrawableCompat.setTint(iv.getDrawable(), color);
        tv.setTextColor(color);
    }

    @Override
    public void setVisibility(int visibility) {
        // VISIBLE is applied as the slide-up starts, so the bar is seen rising from its current
        // translationY to 0 and fading in over 300 ms.
        if (visibility == View.VISIBLE) {
            animate().translationY(0).alpha(1.0f)
                    .setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    FacesCoverBottomBar.super.setVisibility(View.VISIBLE);
                }
            });
        } else if (visibility == GONE) {
            // The bar slides down by its own height and fades out, and GONE is applied only when
            // the animation ends: a 120 px bar ends at translationY 120 and alpha 0. Until then
            // getVisibility still reports the old value, and before layout getHeight is 0, so the
            // bar only fades.
            animate().translationY(getHeight()).alpha(0.0f)
                    .setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    FacesCoverBottomBar.super.setVisibility(View.GONE);
                }
            });
        } else {
            // Other values such as INVISIBLE take effect at once with no animation.
            super.setVisibility(visibility);
        }
    }

    public void setIFaceCoverBottomBarCallback(IFaceCoverBottomBarCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Only changes which buttons are shown; enabled states and labels stay as they were.
     */
    public void setIsInRestoreMode(boolean isInRestoreMode) {
        if (isInRestoreMode) {
            mHideRl.setVisibility(GONE);
            mMergeRl.setVisibility(GONE);
            mMarkMeRl.setVisibility(GONE);
            mRestoreRl.setVisibility(VISIBLE);
        } else {
            mHideRl.setVisibility(VISIBLE);
            mMergeRl.setVisibility(VISIBLE);
            mMarkMeRl.setVisibility(VISIBLE);
            mRestoreRl.setVisibility(GONE);
        }
    }

    public ImageView getRestoreIcon() {
        return mRestoreIcon;
    }

    public TextView getRestoreTv() {
        return mRestoreTv;
    }
}
