/*
 * Holds one dialog row: its id, text, style, and its enabled, clickable and divider flags. Setters
 * follow DtDialogItemFunctionInterface and return the builder for chaining. Clickability is
 * tracked twice so that disabling an item and then enabling it again brings back the clickable
 * value chosen earlier.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.dialog.style.NormalStyle;

public class DtDialogItemBuilder implements DtDialogItemFunctionInterface {
  public Context mContext;
  public long mId;
  public String mContentText;
  @Nullable
  public DtDialogItemStyleInterface mStyle;
  public boolean mClickable = true;
  public boolean mEnabled = true;
  /**
   * Remembers the last value given to setClickable; setEnable(true) copies it back into
   * mClickable.
   */
  public boolean mTempClickable = true;
  /**
   * No method here changes it, so only a direct write to the public field turns the divider off.
   */
  public boolean mShowDivider = true;

  public DtDialogItemBuilder(@NonNull Context context) {
    mContext = context;
    mStyle = new NormalStyle();
  }

  @Override
  public long getId() {
    return mId;
  }

  @Override
  public DtDialogItemBuilder setId(long id) {
    this.mId = id;
    return this;
  }

  @Override
  public DtDialogItemBuilder setContentText(@NonNull String text) {
    mContentText = text;
    return this;
  }


  /**
   * Example: after setClickable(true), setEnable(false) makes mClickable false and setEnable(true)
   * makes it true again. setClickable called while disabled still sets mClickable directly.
   */
  @Override
  public DtDialogItemBuilder setEnable(boolean enable) {
    this.mEnabled = enable;
    if(enable) {
      mClickable = mTempClickable;
    } else {
      mClickable = false;
    }
    return this;
  }

  public String getContentText() {
    return mContentText;
  }

  @Override
  public DtDialogItemBuilder setContentText(int resId) {
    // With a null context the resource id is ignored and the text stays unchanged.
    if(mContext != null)
      setContentText(mContext.getResources().getString(resId));
    return this;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public boolean isClickable() {
    return mClickable;
  }

  @Override
  public DtDialogItemBuilder setClickable(boolean clickable) {
    mClickable = clickable;
    mTempClickable = clickable;
    return this;
  }

  /**
   * mStyle is public and may be set to null from outside, so a NormalStyle is recreated here and
   * the return value is never null.
   */
  @NonNull
  public DtDialogItemStyleInterface getStyle() {
    if(mStyle == null) {
      mStyle = new NormalStyle();
    }
    return mStyle;
  }

  @Override
  public DtDialogItemBuilder setStyle(@NonNull DtDialogItemStyleInterface style) {
    mStyle = style;
    return this;
  }

  public boolean isShowDivider() {
    return mShowDivider;
  }
}
