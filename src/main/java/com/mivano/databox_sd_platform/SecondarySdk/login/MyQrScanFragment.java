/*
 * Customizes a QR login scan screen: it supplies the layout and hint image, hides the action bar,
 * wires a back button that finishes the activity, and turns one scan response code into an error
 * state. For that code, handleIntercept swaps the hint image and moves the title below the
 * background image. It relabels the confirm button as a retry, and fills the title and subtitle
 * from the response or from fallback strings. The retry button finishes the activity and sends a
 * result map through SdPlatformPlugin.eventRepeatScan.
 */
package com.mivano.databox_sd_platform.SecondarySdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ali.user.mobile.scan.model.CommonScanResponse;
import com.ali.user.mobile.scan.model.CommonScanResult;
import com.mivano.databox_sd_platform.R;
import com.mivano.databox_sd_platform.SdPlatformPlugin;
import com.taobao.login4android.scan.QrScanFragment;

import java.util.HashMap;
import java.util.Map;

public class MyQrScanFragment extends QrScanFragment {

    /**
     * The only response code handleIntercept reacts to; every other code makes it return false.
     */
    private static final int EXPIRED = 14042;

    @Override
    protected int getLayoutContent() {
        return R.layout.ali_user_scan_fragment;
    }

    @Override
    protected int getHitImageResource() {
        return R.drawable.aliuser_scan_bg;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        getSupportActionBar().hide();
        ImageButton backImageButton = (ImageButton) contentView.findViewById(R.id.aliuser_scan_back);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    // The null check skips finishing when the fragment is no longer attached to an
                    // activity.
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected int getSubTitleTextColor(boolean isScanError) {
        // Returns a color resource id rather than a color value, so callers must resolve it
        // through getResources().getColor as the error branch does.
        return (isScanError) ? R.color.aliuser_cancel_red : R.color.aliuser_color_ccc;
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 20dp at density 2.625 gives 52.5 + 0.5
        // = 53px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected boolean handleIntercept(CommonScanResponse response) {
        // A null response, or any code other than EXPIRED, leaves the screen untouched and returns
        // false.
        if (response != null) {
            if (response.code == EXPIRED) {
                if (mHintImageView != null) {
                    mHintImageView.setImageResource(R.drawable.aliuser_scancode_error);
                }

                //动态更新title的margin
                if (mScanTitleTextView != null && getContext() != null) {
                    // New LayoutParams replace the title's existing ones, so any rules or margins
                    // it had before are dropped; only BELOW and a 20dp top margin remain.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.BELOW, R.id.aliuser_scan_bg_imageview);
                    params.setMargins(0, dip2px(getContext(), 20), 0, 0);
                    mScanTitleTextView.setLayoutParams(params);
                }

                if (mConfirmButton != null) {
                    mConfirmButton.setText(R.string.aliuser_scan_try_again);
                    mConfirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getActivity()!=null){
                                getActivity().finish();
                            }
                            // The map carries result 2 and an empty codeString; it is sent even
                            // though the activity was just asked to finish.
                            Map<String,Object> map=new HashMap<>();
                            map.put("result",2);
                            map.put("codeString","");
                            SdPlatformPlugin.eventRepeatScan.success(map);
                        }
                    });
                }

                if (response.returnValue != null) {
                    // Casts returnValue to CommonScanResult each time; mConfirmMsg is overwritten
                    // even when the message is empty.
                    String title = ((CommonScanResult) response.returnValue).titleMsg;
                    String subTitle = ((CommonScanResult) response.returnValue).subTitleMsg;
                    mConfirmMsg = ((CommonScanResult) response.returnValue).confirmMsg;

                    // Empty or null strings from the response keep whatever text the view already
                    // shows.
                    if (!TextUtils.isEmpty(title) && mScanTitleTextView != null) {
                        mScanTitleTextView.setText(title);
                    }

                    if (!TextUtils.isEmpty(subTitle) && mScanSubTitleView != null) {
                        mScanSubTitleView.setText(subTitle);
                    }
                }else{
                    if (mScanTitleTextView != null) {
                        mScanTitleTextView.setText(R.string.aliuser_scan_invalid_token);
                    }
                    if (mScanSubTitleView != null) {
                        mScanSubTitleView.setText(R.string.aliuser_scan_invalid_token_hint);
                    }
                }

                if (mScanSubTitleView != null) {
                    // Always uses the error color here, since getSubTitleTextColor(true) is passed
                    // directly.
                    mScanSubTitleView.setTextColor(mAttachedActivity.getResources().getColor(getSubTitleTextColor(true)));
                }

                return true;
            }
        }
        return false;
    }

}
