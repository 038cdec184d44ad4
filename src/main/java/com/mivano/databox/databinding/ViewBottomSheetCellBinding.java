/*
 * Binds the view_bottom_sheet_cell layout, a RelativeLayout root holding an icon-font text view,
 * an ImageView and a TextView, to typed final fields. Instances come from inflate or bind. bind
 * looks up iconFont, imageView and text_view in that order, and the first one not found ends it
 * with a NullPointerException naming that ID, so any binding it returns has every field set.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ViewBottomSheetCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout element with this ID must be a DtIconFontTextView or a subclass; for any other
   * class, bind's cast throws ClassCastException.
   */
  @NonNull
  public final DtIconFontTextView iconFont;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private ViewBottomSheetCellBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconFont, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconFont = iconFont;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value that bind needs, while the parent still
    // supplies layout params; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_bottom_sheet_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetCellBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break happens it names the view that failed.
    int id;
    missingId: {
      id = R.id.iconFont;
      DtIconFontTextView iconFont = (DtIconFontTextView) rootView.findViewById(id);
      if (iconFont == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ViewBottomSheetCellBinding((RelativeLayout) rootView, iconFont, imageView,
          textView);
    }
    // For example, a cell without imageView breaks with id equal to R.id.imageView, and the
    // message ends in id/imageView; text_view is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
