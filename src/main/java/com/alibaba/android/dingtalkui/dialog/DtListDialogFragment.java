/*
 * Builds a dialog that shows a list of items under an optional title and message. setDialogItems
 * replaces the item list and click listener held in the shared mParams. onCreateCustomTitle builds
 * a text-only header with a dp20 spacer, and onCreateBuilder turns the items into a
 * DtCommonDialogListAdapter. No buttons are added here, so the list and its click listener carry
 * the interaction.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;

import java.util.List;

/**
 * 带列表的Dialog
 *
 */
public class DtListDialogFragment extends DtCommonDialogFragment {

    public static final String TAG = "ListDialog";

    public static class Builder extends BaseDialogBuilder<Builder> {

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        /**
         * 设置弹窗的item列表以及对应的点击事件
         *
         * @param dialogItems     列表集合
         * @param onItemClickListener 列表item点击事件
         * @return 弹窗构造类
         */
        public Builder setDialogItems(List<DtDialogItemBuilder> dialogItems,
            DialogInterface.OnClickListener onItemClickListener) {
            // Clearing first makes each call replace the earlier items instead of appending to
            // them; the caller's items are copied into mParams, so later changes to the caller's
            // list do not reach the dialog.
            mParams.mDialogItems.clear();
            mParams.mDialogItems.addAll(dialogItems);
            mParams.mOnClickListener = onItemClickListener;
            return this;
        }

        /**
         * 获取弹窗的item列表
         *
         */
        public final List<DtDialogItemBuilder> getDialogItems() {
            // Returns the list held in mParams itself, so edits made through it change what
            // onCreateBuilder shows.
            return mParams.mDialogItems;
        }

        /**
         * 获取弹窗的item事件
         *
         * @return 列表点击事件
         */
        public final DialogInterface.OnClickListener getOnItemClickListener() {
            return mParams.mOnClickListener;
        }

        @Override
        public String getDialogTag() {
            return TAG;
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

            // As in the other headers, a missing title gives the message the level1 color and a
            // present title gives it level2.
            if (TextUtils.isEmpty(getTitle())) {
                messageTV.setTextColor(ContextCompat.getColor(context,
                    R.color.ui_common_level1_base_color));
            } else {
                messageTV.setTextColor(ContextCompat.getColor(context,
                    R.color.ui_common_level2_base_color));
            }

            View imgSpaceView = normalDialogHeader.findViewById(R.id.dialog_header_spacer);
            // getDimension yields pixels, and the cast drops any fraction before the value becomes
            // the spacer height.
            imgSpaceView.getLayoutParams().height = (int) context.getResources().getDimension(
                R.dimen.dp20);

            return normalDialogHeader;
        }

        @NonNull
        @Override
        public void onCreateBuilder(Context context, AlertDialog.Builder alertDialogBuilder) {
            // A null or empty list skips setAdapter, so the dialog shows only its header and the
            // item listener is never attached.
            if (getDialogItems() != null && getDialogItems().size() > 0) {
                alertDialogBuilder.setAdapter(
                    new DtCommonDialogListAdapter(context, getDialogItems()),
                    getOnItemClickListener());
            }
        }

    }

}
