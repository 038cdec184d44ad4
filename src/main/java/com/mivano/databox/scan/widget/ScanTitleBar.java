/*
 * Builds a title bar view that inflates its own layout, finds an album button and a back button,
 * and sends taps on either one to a single registered listener. Both constructors run init, so the
 * child views exist once construction ends. Each method first checks the static hook. If
 * InstrumentAPI.support accepts that method's key, it passes the receiver and arguments to
 * surgeon$dispatch and returns without running its own body.
 */
package com.mivano.databox.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.scan.R;

public class ScanTitleBar extends RelativeLayout implements View.OnClickListener{

    // Hot-patch hook; when a patch is installed, calls are dispatched to it instead
    private static transient ISurgeon $surgeonFlag;

    /**
     * Stays null until setOnScanTitleBarClickListener is called, so taps before then do nothing.
     */
    public OnScanTitleBarClickListener mOnScanTitleBarClickListener;

    public TextView mAlbumBtn;
    public ImageView mBack;

    public ScanTitleBar(Context context) {
        this(context, null);
    }

    public ScanTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "775740620")) {
            surgeon.surgeon$dispatch("775740620", new Object[]{this});
            return;
        }
        // Passing true attaches the inflated layout to this RelativeLayout, which the findViewById
        // calls below need.
        LayoutInflater.from(getContext()).inflate(R.layout.scan_title_bar, this, true);
        mAlbumBtn = (TextView) findViewById(R.id.scanner_toolbar_album);
        mAlbumBtn.setOnClickListener(this);
        mBack = (ImageView) findViewById(R.id.scanner_toolbar_back);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1102247565")) {
            surgeon.surgeon$dispatch("1102247565", new Object[]{this, v});
            return;
        }
        //输入本地相册
        if (v.getId() == R.id.scanner_toolbar_album) {
            if (mOnScanTitleBarClickListener != null) {
                mOnScanTitleBarClickListener.onAlbumClicked();
            }
        } else if (v.getId() == R.id.scanner_toolbar_back) {
            if (mOnScanTitleBarClickListener != null) {
                mOnScanTitleBarClickListener.onBackClicked();
            }
        }
    }

    public void setOnScanTitleBarClickListener(OnScanTitleBarClickListener onScanTitleBarClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1052668958")) {
            surgeon.surgeon$dispatch("1052668958", new Object[]{this, onScanTitleBarClickListener});
            return;
        }
        // Replaces any earlier listener, and null switches callbacks off.
        this.mOnScanTitleBarClickListener = onScanTitleBarClickListener;
    }

    public interface OnScanTitleBarClickListener {
        void onAlbumClicked();
        void onBackClicked();
    }
}
