/*
 * Builds a dialog whose custom title is a header with an image above the title and message. The
 * Builder keeps its settings in the shared mParams of BaseDialogBuilder. onCreateCustomTitle
 * inflates the header, fills it from those settings and hands the image view to the caller's
 * IDtCommonImageDialog. onCreateBuilder wires the positive and negative buttons to the texts and
 * listeners set on the base builder.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.dialog.DtDialogBuilder.IDtCommonImageDialog;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;

/**
 * 带顶图的Dialog
 *
 */
public class DtImageDialogFragment extends DtCommonDialogFragment {

    public static final String TAG = "ImageDialog";

    public static class Builder extends BaseDialogBuilder<Builder> {

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        /**
         * 配置图片弹窗的顶部图片view
         *
         * @param dtCommonImageDialogInterface 图片控制类
         * @return 弹窗构造器
         */
        public Builder setImageDialogInterface(IDtCommonImageDialog dtCommonImageDialogInterface) {
            // Stored in mParams so that onCreateCustomTitle can read it later through
            // getImageDialogInterface; passing null leaves the image view visible but with nothing
            // loaded into it by this code.
            mParams.mDtCommonImageDialogInterfaceV2 = dtCommonImageDialogInterface;
            return this;
        }

        /**
         * 获取图片弹窗的顶部图片控制类
         *
         */
        public final IDtCommonImageDialog getImageDialogInterface() {
            return mParams.mDtCommonImageDialogInterfaceV2;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }

        @Override
        public void onCreateBuilder(Context context, AlertDialog.Builder alertDialogBuilder) {
            // Only the two buttons are set here; the title and body come from the custom header
            // that onCreateCustomTitle builds.
            alertDialogBuilder.setPositiveButton(getPositiveButtonText(),
                getPositiveButtonListener()).setNegativeButton(getNegativeButtonText(),
                getNegativeButtonListener());
        }

        @Override
        public View onCreateCustomTitle(Context context) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View normalDialogHeader = layoutInflater.inflate(
                R.layout._ui_private_dialog_custom_header, null);

            TextView titleTV = (TextView) normalDialogHeader.findViewById(R.id.dialog_header_title);
            DtUIUtils.safeSetText(titleTV, getTitle());

            TextView messageTV = (TextView) normalDialogHeader
                .findViewById(R.id.dialog_header_message);
            DtUIUtils.safeSetText(messageTV, getMessage());

            // With no title, the message is the top line of text and takes the level1 color; under
            // a title it takes the level2 color.
            if (TextUtils.isEmpty(getTitle())) {
                messageTV.setTextColor(ContextCompat.getColor(context,
                    R.color.ui_common_level1_base_color));
            } else {
                messageTV.setTextColor(ContextCompat.getColor(context,
                    R.color.ui_common_level2_base_color));
            }

            ImageView imageView = (ImageView) normalDialogHeader.findViewById(
                R.id.dialog_header_image);
            // The image view is made visible in every case, and filling it is left to the onImage
            // callback.
            imageView.setVisibility(View.VISIBLE);
            if (getImageDialogInterface() != null) {
                getImageDialogInterface().onImage(imageView);
            }

            View imgSpaceView = normalDialogHeader.findViewById(R.id.dialog_header_spacer);
            // getDimension returns pixels and the cast drops any fraction; this header uses dp16
            // for the spacer, while the list dialog uses dp20.
            imgSpaceView.getLayoutParams().height = (int) context.getResources().getDimension(
                R.dimen.dp16);

            return normalDialogHeader;
        }
    }

}
