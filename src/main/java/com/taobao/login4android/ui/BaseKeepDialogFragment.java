/*
 * Shows a dialog that the user cannot cancel, with a title, an optional secondary title,
 * background and icon images loaded from remote URLs, and agree and disagree buttons. Callers
 * register their callbacks with setPositive and setNegative before showing the dialog. Each button
 * first dismisses the dialog and then calls its listener. Subclasses can replace the layout
 * through getLayoutContent and fill the bound views in onInitViews, which runs only after
 * onCreateView has set the view fields. onStart then sizes the window to a fraction of the screen
 * width.
 */
package com.taobao.login4android.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ali.user.mobile.ui.ext.R;
import com.ali.user.mobile.utils.ImageUtil;
import com.alibaba.wireless.security.aopsdk.replace.android.view.Display;

public class BaseKeepDialogFragment extends DialogFragment {
    /**
     * Called by the disagree button and by taps on the root view. A tap on the root view does not
     * dismiss the dialog. When this is null, a root tap does nothing.
     */
    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mPositiveListener;
    protected TextView mTitleTV;
    protected TextView secondaryTitle;

    protected ImageView bgImg;
    protected ImageView icon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the theme in onCreate, before the dialog is built, so the dialog picks it up.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AliUserDialogTheme);
    }

    public int getLayoutContent() {
        return R.layout.aliuser_register_keep_dialog_2;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Skips sizing when there is no dialog, so the window is only touched when it exists.
        if(dialog!=null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display.getMetrics(getActivity().getWindowManager().getDefaultDisplay(), displayMetrics);
            int screenWidth = com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getwidthPixels(displayMetrics);
            // Dialog takes 90% of the screen width

            double width = screenWidth * 0.9;
            // On a 1080-pixel-wide screen the width is 972.0, cast to 972. The height wraps the
            // content.
            dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar before the inflated view becomes the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = inflater.inflate(getLayoutContent(), container);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(view);
                }
            }
        });
        // The layout must contain this id, because the result is used without a null check. The
        // scrolling movement method lets long tip text scroll inside the view.
        mTitleTV = mView.findViewById(R.id.aliuser_operation_tip);
        mTitleTV.setMovementMethod(ScrollingMovementMethod.getInstance());

        // No null check here, so subclasses using this field must allow for a layout without it.
        secondaryTitle = mView.findViewById(R.id.aliuser_operation_sencondary_tip);

        bgImg = mView.findViewById(R.id.aliuser_operation_bg);
        // The image views are optional, and the null checks let layouts without them still work.
        if (bgImg != null) {
            ImageUtil.updateImage(bgImg, "https://gw.alicdn.com/imgextra/i3/O1CN01A549xf1OAcHR1ynrK_!!6000000001665-2-tps-670-758.png",640);

        }

        icon = mView.findViewById(R.id.aliuser_operation_icon);
        if (icon != null) {
            ImageUtil.updateImage(icon, "https://gw.alicdn.com/imgextra/i4/O1CN01I4E7De1ed2iW5eSK2_!!6000000003893-2-tps-300-280.png");
        }

        View positiveTV = (Button) mView.findViewById(R.id.aliuser_operation_agree);
        if (positiveTV != null) {
            positiveTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses with state loss allowed, so a click after the host has saved its
                    // state does not throw. The listener then runs once the dismissal has been
                    // requested.
                    dismissAllowingStateLoss();
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(view);
                    }
                }
            });
        }
        View negativeTV = (Button) mView.findViewById(R.id.aliuser_operation_disagree);
        if (negativeTV != null) {
            negativeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAllowingStateLoss();
                    if (mNegativeListener != null) {
                        mNegativeListener.onClick(view);
                    }
                }
            });
        }

        // Disables back-key and outside-touch dismissal, so only the buttons can close the dialog.
        setCancelable(false);


        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitViews();
    }

    /**
     * Does nothing by default. Override it to fill views, which are already bound when this is
     * called.
     */
    public void onInitViews(){

    }


    public void setPositive(View.OnClickListener listener) {
        mPositiveListener = listener;
    }


    public void setNegative(View.OnClickListener listener) {
        mNegativeListener = listener;
    }

    /**
     * Drops the IllegalStateException that show can throw after the host has saved its state. In
     * that case the dialog is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
        }
    }
}
