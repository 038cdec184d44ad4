/*
 * TorchView is a vertical, centred layout that adds the inflated icon and tip views to itself and
 * listens for taps on its whole area. It keeps no torch state of its own. A tap only asks the
 * listener to switch the torch, and the caller then passes the resulting state to showTorchState.
 * The constructor ends in resetState, so a new view starts off and hidden.
 */
package com.mivano.databox.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivano.databox.scan.R;
import com.mivano.databox.scan.databinding.ScanTorchLayoutBinding;

/**
 * The torch button under the finder: hidden until shown, a tap asks the listener to switch the
 * torch, and the icon and tip follow the state it reports.
 */
public class TorchView extends LinearLayout implements View.OnClickListener {

    public interface OnTorchClickListener {
        void onTorchStateSwitch();
    }

    private final ScanTorchLayoutBinding binding;
    private OnTorchClickListener mOnTorchClickListener;

    public TorchView(Context context) {
        this(context, null);
    }

    public TorchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The views are added to this layout, so the binding's views become this view's children.
        binding = ScanTorchLayoutBinding.inflate(LayoutInflater.from(context), this);
        setOnClickListener(this);
        resetState();
    }

    public void setOnTorchClickListener(OnTorchClickListener listener) {
        mOnTorchClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing; the icon changes only through showTorchState.
        if (mOnTorchClickListener != null) {
            mOnTorchClickListener.onTorchStateSwitch();
        }
    }

    /**
     * Only changes visibility; the icon and tip keep whatever state was last shown.
     */
    public void showTorch() {
        setVisibility(VISIBLE);
    }

    public void showTorchState(boolean on) {
        // On shows the lit icon with the tip to close; off shows the dark icon with the tip to
        // light.
        binding.torchImageView.setImageResource(on ? R.drawable.scan_torch_on : R.drawable.scan_torch_off);
        binding.torchTipsView.setText(on ? R.string.scan_torch_tap_to_close : R.string.scan_torch_tap_to_light);
    }

    /**
     * Back to off, and hidden.
     */
    public void resetState() {
        showTorchState(false);
        setVisibility(GONE);
    }
}
