/*
 * Collects dialog settings in one CommonDialogParams object held in mParams. Each setter writes
 * one or more of its fields and returns the builder so calls can be chained, and each getter reads
 * the same field back. The @StringRes overloads turn the resource into a string at once, using the
 * context stored at construction. setDialogItems and setBottomSheetItems replace their own lists
 * but share one click-listener field. Two nested callback interfaces let the caller fill an
 * ImageView and receive a typed result.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.List;

@Deprecated
public class DtDialogBuilder {
  /**
   * Public, so code outside the builder can read and change it directly; the setters below store
   * values as given, with no checks.
   */
  public CommonDialogParams mParams;

  public DtDialogBuilder(@NonNull Context context) {
    // The context is kept inside the params, and every @StringRes overload below resolves its text
    // through it.
    mParams = new CommonDialogParams(context);
  }

  public DtDialogBuilder setTitle(String title) {
    mParams.mTitle = title;
    return this;
  }

  /**
   * Only the resolved string is stored, not the id, so a later setTitle(String) simply overwrites
   * it.
   */
  public DtDialogBuilder setTitle(@StringRes int title) {
    mParams.mTitle = mParams.mContext.getString(title);
    return this;
  }

  public final String getTitle() {
    return mParams.mTitle;
  }

  public DtDialogBuilder setCustomTitle(@Nullable View title) {
    mParams.mCustomTitleView = title;
    return this;
  }

  /**
   * Returns the same field as getCustomTitleView further down.
   */
  public final View getCusomTitle() {
    return mParams.mCustomTitleView;
  }

  public DtDialogBuilder setMessage(@StringRes int text) {
    mParams.mMessage = mParams.mContext.getString(text);
    return this;
  }

  public DtDialogBuilder setMessage(String text) {
    mParams.mMessage = text;
    return this;
  }

  public final String getMessage() {
    return mParams.mMessage;
  }

  /**
   * The text-only overloads leave any listener set earlier in place.
   */
  public DtDialogBuilder setPositiveButton(@StringRes int text) {
    mParams.mPositiveButtonText = mParams.mContext.getString(text);
    return this;
  }

  public DtDialogBuilder setPositiveButton(String text) {
    mParams.mPositiveButtonText = text;
    return this;
  }

  public DtDialogBuilder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener onClickListener) {
    mParams.mPositiveButtonText = mParams.mContext.getString(text);
    mParams.mPositiveButtonListener = onClickListener;
    return this;
  }

  public DtDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
    mParams.mPositiveButtonText = text;
    mParams.mPositiveButtonListener = onClickListener;
    return this;
  }

  public final String getPositiveButtonText() {
    return mParams.mPositiveButtonText;
  }

  public final DialogInterface.OnClickListener getPositiveButtonListener() {
    return mParams.mPositiveButtonListener;
  }

  /**
   * Both negative-button overloads take a listener, so changing the text always replaces the
   * listener too, with null if null is passed.
   */
  public DtDialogBuilder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener onClickListener) {
    mParams.mNegativeButtonText = mParams.mContext.getString(text);
    mParams.mNegativeButtonListener = onClickListener;
    return this;
  }
  public DtDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
    mParams.mNegativeButtonText = text;
    mParams.mNegativeButtonListener = onClickListener;
    return this;
  }

  public final String getNegativeButtonText() {
    return mParams.mNegativeButtonText;
  }

  public final DialogInterface.OnClickListener getNegativeButtonListener() {
    return mParams.mNegativeButtonListener;
  }

  public DtDialogBuilder setCancelable(boolean cancelable) {
    mParams.mCancelable = cancelable;
    return this;
  }
  public final boolean getCancelable() {
    return mParams.mCancelable;
  }

  public DtDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
    mParams.mOnCancelListener = onCancelListener;
    return this;
  }

  public final DialogInterface.OnCancelListener getOnCancelListener() {
    return mParams.mOnCancelListener;
  }

  public DtDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismiss) {
    mParams.mOnDismissListener = onDismiss;
    return this;
  }

  public final DialogInterface.OnDismissListener getOnDismissListener() {
    return mParams.mOnDismissListener;
  }

  public final View getCustomTitleView() {
    return mParams.mCustomTitleView;
  }

  /**
   * The stored callback is handed an ImageView to fill, as declared by IDtCommonImageDialog below.
   */
  public DtDialogBuilder setImageDialogInterface(IDtCommonImageDialog dtCommonImageDialogInterface) {
    mParams.mDtCommonImageDialogInterface = dtCommonImageDialogInterface;
    return this;
  }

  public final IDtCommonImageDialog getImageDialogInterface() {
    return mParams.mDtCommonImageDialogInterface;
  }

  /**
   * Clearing before copying means a second call replaces the items rather than appending. Later
   * changes to the caller's own list are not seen. A null list makes addAll throw
   * NullPointerException after the old items are already cleared.
   */
  public DtDialogBuilder setDialogItems(List<DtDialogItemBuilder> items, DialogInterface.OnClickListener onClickListener) {
    mParams.mDialogItems.clear();
    mParams.mDialogItems.addAll(items);
    mParams.mOnClickListener = onClickListener;
    return this;
  }

  /**
   * Returns the params' own list, so edits made through it change what is stored.
   */
  public final List<DtDialogItemBuilder> getDialogItems() {
    return mParams.mDialogItems;
  }

  public final DialogInterface.OnClickListener getOnItemClickListener() {
    return mParams.mOnClickListener;
  }

  public DtDialogBuilder setInputText(String text) {
    mParams.mInputText = text;
    return this;
  }

  public DtDialogBuilder setInputText(@StringRes int text) {
    mParams.mInputText = mParams.mContext.getString(text);
    return this;
  }

  public final String getInputText() {
    return mParams.mInputText;
  }

  public DtDialogBuilder setInputHint(String text) {
    mParams.mInputHint = text;
    return this;
  }

  public DtDialogBuilder setInputHint(@StringRes int text) {
    mParams.mInputHint = mParams.mContext.getString(text);
    return this;
  }

  public final String getInputHint() {
    return mParams.mInputHint;
  }

  /**
   * The boxed Integer lets null be stored, and the value is passed through unchanged.
   */
  public DtDialogBuilder setInputType(Integer type) {
    mParams.mInputType = type;
    return this;
  }

  public final Integer getInputType() {
    return mParams.mInputType;
  }

  public DtDialogBuilder setInputDialogInterface(IDtDialogResult<String> dialogInterface) {
    mParams.mDtCommonInputDialogInterface = dialogInterface;
    return this;
  }

  public final IDtDialogResult<String> getInputDialogInterface() {
    return mParams.mDtCommonInputDialogInterface;
  }

  /**
   * Writes the same mOnClickListener as setDialogItems, so whichever of the two runs last sets the
   * listener for both lists.
   */
  public DtDialogBuilder setBottomSheetItems(List<DtActionSheetItemBuilder> bottomSheetItems, DialogInterface.OnClickListener onClickListener) {
    mParams.mBottomSheetItems.clear();
    mParams.mBottomSheetItems.addAll(bottomSheetItems);
    mParams.mOnClickListener = onClickListener;
    return this;
  }

  public final List<DtActionSheetItemBuilder> getBottomSheetItems() {
    return mParams.mBottomSheetItems;
  }


  public interface IDtCommonImageDialog {
    void onImage(ImageView content);
  }

  /**
   * Generic result callback; the input dialog setter uses it with String.
   */
  public interface IDtDialogResult<T> {
    void onDataResult(T result);
  }
}
