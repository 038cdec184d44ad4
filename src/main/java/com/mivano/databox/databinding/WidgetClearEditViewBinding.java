/*
 * Binds the edit text and clear icon of the clearable input layout to typed fields. Callers get a
 * binding from inflate, which builds the layout and then calls bind, or from bind on an existing
 * tree. bind throws a NullPointerException that names the first required view it cannot find.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class WidgetClearEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  private WidgetClearEditViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClearEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClearEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_clear_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClearEditViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup stores its id first, so breaking out leaves id on the missing view. The order
    // etContent, then ivClear, decides which id gets reported when both are absent.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new WidgetClearEditViewBinding((RelativeLayout) rootView, etContent, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
