/*
 * Chaining contract for a dialog item. Every setter returns DtDialogItemBuilder, not this
 * interface, so chained calls continue on the concrete builder.
 */
package com.alibaba.android.dingtalkui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface DtDialogItemFunctionInterface {
  long getId();

  DtDialogItemBuilder setId(long id);

  DtDialogItemBuilder setContentText(@StringRes int resId);

  DtDialogItemBuilder setContentText(@NonNull String text);

  DtDialogItemBuilder setEnable(boolean enable);

  DtDialogItemBuilder setClickable(boolean clickable);

  DtDialogItemBuilder setStyle(@NonNull DtDialogItemStyleInterface style);
}
