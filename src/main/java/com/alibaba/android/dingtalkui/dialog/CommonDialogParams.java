/*
 * Holds every option a dialog builder collects (texts, button and input listeners, input settings,
 * list items and the fragment manager) in public fields that builders write and dialogs read
 * directly, with no copying or checks. Both constructors set mCancelable to true; only the
 * two-argument form sets mSupportFragmentManager, which BaseBuilder.getFragmentManager() returns,
 * so with the one-argument form it stays null.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtDialogBuilder.IDtCommonImageDialog;
import com.alibaba.android.dingtalkui.dialog.DtDialogBuilder.IDtDialogResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 公共对话框所需要的参数集合
 */
public class CommonDialogParams {

    // 公共属性
    public Context mContext;
    public String mTitle;
    public View mCustomTitleView;
    public String mMessage;
    public boolean mCancelable;
    public String mPositiveButtonText;
    public DialogInterface.OnClickListener mPositiveButtonListener;
    public String mNegativeButtonText;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    public DialogInterface.OnClickListener mOnClickListener;
    /**
     * Both item lists start empty rather than null, so callers can add to them without a null
     * check.
     */
    public List<DtDialogItemBuilder> mDialogItems = new ArrayList<>();

    public String mInputHint;
    public String mInputText;
    /**
     * Uses Integer so that null can mean no input type was chosen, as distinct from any int value.
     */
    public Integer mInputType = null;

    @Deprecated
    public DtDialogBuilder.IDtDialogResult<String> mDtCommonInputDialogInterface;
    public IDtDialogResult<String> mDtCommonInputDialogInterfaceV2;
    @Deprecated
    public DtDialogBuilder.IDtCommonImageDialog mDtCommonImageDialogInterface;
    public IDtCommonImageDialog mDtCommonImageDialogInterfaceV2;

    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;
    public FragmentManager mSupportFragmentManager;

    public List<DtActionSheetItemBuilder> mBottomSheetItems = new ArrayList<>();

    /**
     * Leaves mSupportFragmentManager null.
     */
    public CommonDialogParams(Context context) {
        mContext = context;
        mCancelable = true;
    }

    public CommonDialogParams(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mCancelable = true;
        mSupportFragmentManager = fragmentManager;
    }

}
