/*
 * Shows an untitled, fixed-size dialog with a toggle image button and yes and no buttons.
 * onCreateView inflates the layout and sends all three clicks to onClick. The toggle only flips
 * agreed and swaps its image, and no just cancels. Yes cancels and, when a listener is set,
 * finishes the activity, or with agreed true shows the progress layout and starts a
 * SavePhotoThread. In both cases it then calls sendCancelBroadcast.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;

import unnamed.DensityUtil;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.SavePhotoThread;

/**
 *	@desc：图片提交前的对话框
 */
public class DealCommitDialogFragment extends DialogFragment implements View.OnClickListener{
    public ImageButton checkBox;
    public Button yesButton;
    public Button noButton;
    public OnDealCommitListener listener;
    /**
     * Starts false, so pressing yes without touching the toggle finishes the activity without
     * starting SavePhotoThread.
     */
    public boolean agreed = false;

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == IdRes.save_btn) {
            agreed
                = !agreed;
            if(agreed)
                checkBox.setImageResource(DrawableRes.checkbox_pressed);
            else
                checkBox.setImageResource(DrawableRes.aliwx_common_checkbox_normal_20);
        }
        else if (id == IdRes.no_btn) {
            getDialog().cancel();
        }
        else if (id == IdRes.yes_btn) {
            getDialog().cancel();

            if(listener!=null) {
            	// listener must be a PhotoDealActivity, otherwise this cast throws
            	// ClassCastException.
            	PhotoDealActivity activity = (PhotoDealActivity)listener;
            	if (!agreed)
            		activity.finish();
            	else {
            		activity.progressLayout.setVisibility(View.VISIBLE);
            		new SavePhotoThread(activity).start();
            	}
            	activity.sendCancelBroadcast();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View root = inflater.inflate(LayoutRes.aliwx_photo_deal_commit_dialog_fragment, container);
        checkBox = (ImageButton) root.findViewById(IdRes.save_btn);
        yesButton = (Button) root.findViewById(IdRes.yes_btn);
        noButton = (Button) root.findViewById(IdRes.no_btn);

        checkBox.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        
        return root;

    }

    @Override
    public void onResume(){
        super.onResume();

        Window window = getDialog().getWindow();
        // Applied on every resume: 280x170 dp converted via DensityUtil.dp2px and centered on
        // screen.
        window.setLayout(DensityUtil.dp2px(getActivity(), 280), DensityUtil.dp2px(getActivity(), 170));
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Declares no methods; onClick casts the listener to PhotoDealActivity.
     */
    public interface OnDealCommitListener
    {

    }
}
