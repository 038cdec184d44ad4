/*
 * Shows and hides a loading dialog. Both show variants dismiss any earlier dialog, inflate
 * alert_loading, start refresh_loading_anim on its icon once the dialog is shown, and then adjust
 * the dialog window. mLoadingIcon and mAlertDialog are replaced together on each show, and dismiss
 * relies on mLoadingIcon being set whenever mAlertDialog is; both show paths keep this by
 * assigning the icon first. Each method first forwards to $surgeonFlag when InstrumentAPI supports
 * its key.
 */
package com.mivano.databox.uikit.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.R;

/**
 * Wraps one AlertDialog with a spinning icon. Each show call dismisses a dialog still showing
 * and builds a new one in mAlertDialog.
 */
@SuppressWarnings("unused")
public class LoadingView {
    private static transient ISurgeon $surgeonFlag;

    /**
     * The latest dialog built; null until the first show, and not cleared by dismiss.
     */
    public AlertDialog mAlertDialog;

    public ImageView mLoadingIcon;
    
    public LoadingView() {
    }

    /**
     * removeDimming clears FLAG_DIM_BEHIND so the screen behind is not darkened; cancelable goes
     * to the builder and decides whether the user can cancel the dialog.
     */
    public void show(Context context, boolean removeDimming, boolean cancelable) {
        if (InstrumentAPI.support($surgeonFlag, "1210803392")) {
            $surgeonFlag.surgeon$dispatch("1210803392", new Object[]{this,context, removeDimming, cancelable});
            return;
        }

        // A dialog still showing from an earlier call is dismissed first.
        dismiss();
        // A fixed 156dp in pixels, used below as both width and height, so the window is square.
        int screenWidth = DeviceUtilKt.dp2px(context, 156f);
        View view = View.inflate(context, R.layout.alert_loading, null);
        mLoadingIcon = view.findViewById(R.id.alert_loading_icon);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        mAlertDialog = builder.setView(view)
                .setCancelable(cancelable)
                .create();

        mAlertDialog.show();

        mLoadingIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.refresh_loading_anim));

        // getWindow can return null; in that case size, dimming and background stay as the dialog
        // created them.
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setLayout(screenWidth, screenWidth);
            if (removeDimming) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            window.setBackgroundDrawableResource(R.color.ui_common_transparent_cell_bg_color);
        }
    }

    /**
     * Defaults to a dimmed dialog that the user cannot cancel.
     */
    public void show(Context context) {
        if (InstrumentAPI.support($surgeonFlag, "-1840080320")) {
            $surgeonFlag.surgeon$dispatch("-1840080320", new Object[]{this,context});
            return;
        }

        show(context, false, false);
    }

    /**
     * Unlike show, this variant is always cancelable, never dims and sets no fixed window size. It
     * also makes the inflated root view's own background transparent.
     */
    public void showLoadingIcon(Context context) {
        if (InstrumentAPI.support($surgeonFlag, "-243824197")) {
            $surgeonFlag.surgeon$dispatch("-243824197", new Object[]{this,context});
            return;
        }

        dismiss();
        View view = View.inflate(context, R.layout.alert_loading, null);
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        mLoadingIcon = view.findViewById(R.id.alert_loading_icon);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        mAlertDialog = builder.setView(view)
                .setCancelable(true)
                .create();
        mAlertDialog.show();

        mLoadingIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.refresh_loading_anim));

        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawableResource(R.color.ui_common_transparent_cell_bg_color);
        }
    }

    /**
     * Does nothing before the first show. Later calls stop the icon animation each time, but
     * dismiss the dialog only while it is still showing, so a second call does not dismiss it
     * again.
     */
    public void dismiss() {
        if (InstrumentAPI.support($surgeonFlag, "786890619")) {
            $surgeonFlag.surgeon$dispatch("786890619", new Object[]{this});
            return;
        }

        if (mAlertDialog != null) {
            mLoadingIcon.clearAnimation();

            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
    }
}
