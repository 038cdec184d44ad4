/*
 * Declares the chainable setters of an action sheet item; each returns DtActionSheetItemBuilder
 * itself, so a call chain keeps that concrete type.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface DtActionSheetItemFunctionInterface {

    DtActionSheetItemBuilder setId(long id);

    DtActionSheetItemBuilder setContentText(@NonNull String text);

    /**
     * Resolves the string resource through the builder's context, while the String overload takes
     * the text as given.
     */
    DtActionSheetItemBuilder setContentText(@StringRes int textRes);

    DtActionSheetItemBuilder setFootnoteText(@NonNull String text);

    DtActionSheetItemBuilder setFootnoteText(@StringRes int textRes);

    DtActionSheetItemBuilder setIconFontRes(@StringRes int iconFontRes);

    DtActionSheetItemBuilder setIconFont(@NonNull String iconFont);

    DtActionSheetItemBuilder setEnable(boolean enable);

    DtActionSheetItemBuilder setClickable(boolean clickable);

    DtActionSheetItemBuilder setStyle(@NonNull DtActionSheetItemStyleInterface style);
    long getId();
}
