/*
 * Binds the widget_clear_edit_view layout to typed fields: the root RelativeLayout, the text field
 * and the clear icon. Callers either inflate the layout, which then calls bind on the new root, or
 * call bind on a view they already hold. bind finds both children by id and throws if either is
 * absent. Each method defers to surgeon$dispatch when the static $surgeonFlag hook reports support
 * for its key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class WidgetClearEditViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  public WidgetClearEditViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "776233441")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("776233441", new Object[]{this});

    }
    return rootView;
  }

  @NonNull
  public static WidgetClearEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1635544533")) {
      return (WidgetClearEditViewBinding) $surgeonFlag.surgeon$dispatch("-1635544533", new Object[]{inflater});

    }
    // Delegates with no parent and attachToParent false, so the returned root is detached and has
    // to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClearEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1915274144")) {
      return (WidgetClearEditViewBinding) $surgeonFlag.surgeon$dispatch("1915274144", new Object[]{inflater, parent, attachToParent});

    }
    // Inflation never attaches here; adding the view manually keeps the returned root as the
    // layout root, which bind then casts to RelativeLayout. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_clear_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClearEditViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1313536007")) {
      return (WidgetClearEditViewBinding) $surgeonFlag.surgeon$dispatch("-1313536007", new Object[]{rootView});

    }
    int id;
    // id is assigned before each lookup so that after a break it names the missing view. Because
    // etContent is checked before ivClear, a layout missing both reports etContent.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Reached only when both children were found; the root must be a RelativeLayout or the cast
      // throws.
      return new WidgetClearEditViewBinding((RelativeLayout) rootView, etContent, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
