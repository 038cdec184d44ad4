/*
 * Shows a list of action sheet items in a bottom sheet dialog, capped at a fraction of the display
 * height. A factory or the nested Builder copies the items and listeners into a new fragment.
 * getContentView then builds a vertical RecyclerView over those items. A tap reports the position
 * and the item to the listeners and then dismisses the dialog. When the dialog is shown, the
 * sheet's peek height and the list's height are both set from the display height times RATIO.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.rvcommon.AdapterListener;
import com.alibaba.android.dingtalkui.rvcommon.CommonAdapter;
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class DtBottomSheetDialogFragment extends DtBottomDialogFragment {
    public static final String TAG = "BottomSheet";
    /**
     * Fraction of the display height used both as the sheet's peek height and as the list's height
     * cap; on a 2000 px tall display both come to 1200 px.
     */
    public static final float RATIO = 0.6f;
    public List<DtActionSheetItemBuilder> mItemBuilders;
    public DialogInterface.OnClickListener mClickListener;

    /**
     * The items are copied into a fresh ArrayList, so later changes to the caller's list do not
     * reach the dialog; a null list gives an empty sheet. The boolean goes to setCancelable, and
     * the cancel and dismiss listeners go into the inherited listener fields.
     */
    public static DtBottomSheetDialogFragment newInstance(List<DtActionSheetItemBuilder> itemBuilderList,
                                                          DialogInterface.OnClickListener clickListener,
                                                          boolean canceledOnTouchOutside,
                                                          DialogInterface.OnCancelListener cancelListener,
                                                          DialogInterface.OnDismissListener dismissListener) {
        DtBottomSheetDialogFragment dialogFragment = new DtBottomSheetDialogFragment();
        dialogFragment.setCancelable(canceledOnTouchOutside);
        dialogFragment.mOnCancelListener = cancelListener;
        dialogFragment.mOnDismissListener = dismissListener;
        dialogFragment.mItemBuilders = new ArrayList<>();
        dialogFragment.mClickListener = clickListener;
        if(itemBuilderList != null) {
            dialogFragment.mItemBuilders.addAll(itemBuilderList);
        }
        return dialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super calls mOnCancelListener; the deprecated no-argument listener runs after it. Each is
        // skipped when null.
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    /**
     * Older factory that stores a no-argument cancel listener in mCancelListener and does not set
     * the DialogInterface cancel or dismiss listeners.
     */
    @Deprecated
    public static DtBottomSheetDialogFragment newInstance(List<DtActionSheetItemBuilder> itemBuilderList,
                                                          DialogInterface.OnClickListener clickListener,
                                                          boolean canceledOnTouchOutside,
                                                          OnDialogCancelListener cancelListener) {
        DtBottomSheetDialogFragment dialogFragment = new DtBottomSheetDialogFragment();
        dialogFragment.setCancelable(canceledOnTouchOutside);
        dialogFragment.mCancelListener = cancelListener;
        dialogFragment.mItemBuilders = new ArrayList<>();
        dialogFragment.mClickListener = clickListener;
        if(itemBuilderList != null) {
            dialogFragment.mItemBuilders.addAll(itemBuilderList);
        }
        return dialogFragment;
    }

    @Override
    @NonNull
    public View getContentView(Context context, Dialog dialog) {
        // The list is built in code; its height limits are applied later in onShow, once the view
        // sits inside the sheet.
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        DtBottomSheetDialogAdapter adapter = new DtBottomSheetDialogAdapter(mItemBuilders);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Click and long click are handled the same way: the DialogInterface listener gets the
        // adapter position, then the deprecated result listener gets the item, then the dialog is
        // dismissed. Items that are not clickable never reach here, because the adapter filters
        // them out.
        adapter.setOnClickListener(new AdapterListener<DtActionSheetItemBuilder>() {
            @Override
            public void onItemClick(CommonAdapter.ViewHolder holder, DtActionSheetItemBuilder data) {
                if(mClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter
                    // has pending updates, so the listener can receive -1.
                    mClickListener.onClick(dialog, holder.getAdapterPosition());
                }
                if(mOnDialogResultListener != null) {
                    mOnDialogResultListener.onDataResult(data);
                }
                // Dismissal happens even when no listener is set, so tapping any clickable row
                // closes the sheet.
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(CommonAdapter.ViewHolder holder, DtActionSheetItemBuilder data) {
                if(mClickListener != null) {
                    mClickListener.onClick(dialog, holder.getAdapterPosition());
                }
                if(mOnDialogResultListener != null) {
                    mOnDialogResultListener.onDataResult(data);
                }
                dialog.dismiss();
            }
        });

        return recyclerView;
    }

    // region Deprecated
    @Deprecated
    public IDialogResultListener<DtActionSheetItemBuilder> mOnDialogResultListener;
    @Deprecated
    public interface IDialogResultListener<T> {
        void onDataResult(T result);
    }
    @Deprecated
    public void setOnDialogResultListener(IDialogResultListener<DtActionSheetItemBuilder> listener) {
        mOnDialogResultListener = listener;
    }

    /**
     * Set only by the deprecated factory and called from onCancel after the superclass handling.
     */
    @Deprecated
    public OnDialogCancelListener mCancelListener;
    @Deprecated
    public interface OnDialogCancelListener {
        void onCancel();
    }
    // endregion

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog, and in that case no
        // show listener is attached.
        if(getDialog() != null) {
            // Sizing waits until the dialog is shown, so that mContentView already has its sheet
            // container as its parent and the BottomSheetBehavior can be looked up.
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Any exception, for example BottomSheetBehavior.from rejecting a parent that
                    // has no bottom sheet behavior, is printed and the sheet keeps its default
                    // sizes.
                    try {
                        final View bottomSheet = (View) mContentView.getParent();
                        setPeekHeight(bottomSheet);
                        setMaxHeight(mContentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets how tall the sheet opens in its collapsed state: the display height times RATIO,
     * truncated to an int. A null view leaves the behavior untouched.
     */
    public final void setPeekHeight(View bottomSheet) {
        if (bottomSheet == null) { return;}
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight((int) (DisplayMetrics.getheightPixels(getResources().getDisplayMetrics()) * RATIO));
    }

    public final void setMaxHeight(View contentView) {
        if (contentView == null) { return; }

        // An UNSPECIFIED spec lets the list measure to its full natural height, which is then
        // compared against the cap.
        int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(size, size);
        int contentHeight = contentView.getMeasuredHeight();
        final int maxHeight = (int) (DisplayMetrics.getheightPixels(getResources().getDisplayMetrics()) * RATIO);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The smaller value wins: with a 1200 px cap, a 500 px list keeps 500 px and a 3000 px
        // list is cut to 1200 px.
        params.height = Math.min(maxHeight, contentHeight);
        contentView.setLayoutParams(params);
    }

    // region Builder
    public static class Builder extends BaseBuilder<Builder> {
        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            // Each Builder starts with a fresh CommonDialogParams holding the context and fragment
            // manager; the setters below write into it.
            mParams = new CommonDialogParams(context, fragmentManager);
        }

        /**
         * 设置item数据
         *
         * @param bottomItems DtActionSheetItemBuilder
         * @param listener      DialogInterface.OnClickListener
         */
        public Builder setBottomSheetItems(List<DtActionSheetItemBuilder> bottomItems, DialogInterface.OnClickListener listener) {
            setBottomSheetItems(bottomItems);
            setOnItemClickListener(listener);
            return this;
        }

        /**
         * 设置item数据
         *
         * @param bottomItems DtActionSheetItemBuilder
         */
        public Builder setBottomSheetItems(List<DtActionSheetItemBuilder> bottomItems) {
            // Replaces rather than appends: the list is created on the first call, earlier items
            // are cleared, and a null argument leaves it empty.
            if (mParams.mBottomSheetItems == null) {
                mParams.mBottomSheetItems = new ArrayList<>();
            }
            mParams.mBottomSheetItems.clear();
            if(bottomItems != null) {
                mParams.mBottomSheetItems.addAll(bottomItems);
            }
            return this;
        }

        public final List<DtActionSheetItemBuilder> getBottomSheetItems() {
            return mParams.mBottomSheetItems;
        }

        public final DialogInterface.OnClickListener getOnItemClickListener() {
            return mParams.mOnClickListener;
        }

        public Builder setOnItemClickListener(DialogInterface.OnClickListener listener) {
            mParams.mOnClickListener = listener;
            return this;
        }

        @NonNull
        @Override
        public DialogFragment create() {
            // newInstance copies the item list, so changing the builder's list after create does
            // not affect the built fragment; the result is also kept in mDialogFragment.
            mDialogFragment = DtBottomSheetDialogFragment.newInstance(getBottomSheetItems(), 
                    getOnItemClickListener(), getCancelable(), getOnCancelListener(), getOnDismissListener());
            return mDialogFragment;
        }

        @Override
        public String getDialogTag() {
            // The same constant TAG is returned for every instance.
            return TAG;
        }
    }
    // endregion
}
