/*
 * Builds a dialog with one text field under the title and message, and reports the typed text when
 * the positive button is pressed. The setters store the text, hint, input type and result callback
 * in the shared mParams. onCreateCustomTitle inflates the input header, fills it from those values
 * and keeps the EditText in contentEd. The positive listener created in onCreateBuilder reads
 * contentEd only when it is clicked, so it gets whatever the field holds at that moment.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.dialog.DtDialogBuilder.IDtDialogResult;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;

/**
 * 带输入框的Dialog
 *
 */
public class DtInputDialogFragment extends DtCommonDialogFragment {

    public static final String TAG = "InputDialog";

    /**
     * 带头输入窗口的Builder
     *
     */
    public static class Builder extends BaseDialogBuilder<Builder> {

        /**
         * Set by onCreateCustomTitle and read by the positive button listener; while it is still
         * null, a click reports an empty string.
         */
        public EditText contentEd;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        /**
         * 设置输入框的文本
         *
         * @param inputText 输入框的文本
         * @return 弹窗构造器
         */
        public Builder setInputText(String inputText) {
            mParams.mInputText = inputText;
            return this;
        }

        /**
         * 设置输入框的文本
         *
         * @param inputText 输入框的文本
         * @return 弹窗构造器
         */
        public Builder setInputText(@StringRes int inputText) {
            // The resource is resolved to a String right away, so getInputText returns text and
            // never the resource id.
            mParams.mInputText = mParams.mContext.getString(inputText);
            return this;
        }

        /**
         * 获取输入框的文本
         *
         */
        public final String getInputText() {
            return mParams.mInputText;
        }

        /**
         * 设置输入框的提示文本
         *
         * @param inputHint 提示文本
         * @return 弹窗构造器
         */
        public Builder setInputHint(String inputHint) {
            mParams.mInputHint = inputHint;
            return this;
        }

        /**
         * 设置输入框的提示文本
         *
         * @param inputHint 提示文本
         * @return 弹窗构造器
         */
        public Builder setInputHint(@StringRes int inputHint) {
            mParams.mInputHint = mParams.mContext.getString(inputHint);
            return this;
        }

        /**
         * 获取输入框的提示文本
         *
         */
        public final String getInputHint() {
            return mParams.mInputHint;
        }

        /**
         * 设置具体的输入框类型
         *
         * @param inputType android:inputType
         * @return 弹窗构造器
         */
        public Builder setInputType(Integer inputType) {
            // Expects android:inputType flag values, the same values that EditText.setInputType
            // takes.
            mParams.mInputType = inputType;
            return this;
        }

        /**
         * 获取具体的输入框类型
         *
         */
        public final Integer getInputType() {
            return mParams.mInputType;
        }

        /**
         * 设置输入框弹窗的输入控制类
         *
         * @param dtCommonInputDialogInterface 输入控制类
         * @return 弹窗构造器
         */
        public Builder setInputDialogInterface(
            IDtDialogResult<String> dtCommonInputDialogInterface) {
            // Receives the field's text on a positive click; if it is null, the click reports
            // nothing.
            mParams.mDtCommonInputDialogInterfaceV2 = dtCommonInputDialogInterface;
            return this;
        }

        /**
         * 获取输入框弹窗的输入控制类
         *
         */
        public final IDtDialogResult<String> getInputDialogInterface() {
            return mParams.mDtCommonInputDialogInterfaceV2;
        }

        @Override
        public View onCreateCustomTitle(Context context) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View headerView = layoutInflater.inflate(R.layout._ui_private_dialog_input_header,
                null);

            TextView titleTV = (TextView) headerView.findViewById(R.id.dialog_header_title);
            DtUIUtils.safeSetText(titleTV, getTitle());

            TextView messageTV = (TextView) headerView.findViewById(R.id.dialog_header_message);
            DtUIUtils.safeSetText(messageTV, getMessage());

            // The same rule as the other headers applies: the message gets the level1 color when
            // there is no title and the level2 color under a title.
            if (TextUtils.isEmpty(getTitle())) {
                messageTV.setTextColor(ContextCompat.getColor(context,
                    R.color.ui_common_level1_base_color));
            } else {
                messageTV.setTextColor(ContextCompat.getColor(context,
                    R.color.ui_common_level2_base_color));
            }

            contentEd = (EditText) headerView.findViewById(R.id.dialog_header_input);
            contentEd.setHint(getInputHint());
            contentEd.setText(getInputText());
            // Puts the cursor after the preset text, so "abc" gives position 3; with no preset
            // text the position is 0.
            contentEd.setSelection((getInputText() != null ? getInputText().length() : 0));
            // Null leaves the input type that the layout defines in place.
            if (getInputType() != null) {
                contentEd.setInputType(getInputType());
            }

            return headerView;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }

        @NonNull
        @Override
        public void onCreateBuilder(Context context, AlertDialog.Builder alertDialogBuilder) {
            // Read once when the buttons are built, so calling setInputDialogInterface later does
            // not change the callback this dialog uses.
            final IDtDialogResult<String> dialogResult = getInputDialogInterface();
            alertDialogBuilder
                .setPositiveButton(getPositiveButtonText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read from contentEd at click time rather than copied at
                        // build time, so anything the user typed is included.
                        if (dialogResult != null) {
                            dialogResult.onDataResult(
                                contentEd != null ? contentEd.getText().toString() : "");
                        }
                    }
                }).setNegativeButton(getNegativeButtonText(),
                getNegativeButtonListener());
        }

    }

}
