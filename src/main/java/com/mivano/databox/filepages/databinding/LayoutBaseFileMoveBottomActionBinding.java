/*
 * Binds layout_base_file_move_bottom_action, whose LinearLayout root doubles as layoutAction and
 * holds two button containers, their title TextViews and a hint TextView. inflate builds the tree
 * and passes it to bind, which casts the root and then finds the five children by id in a fixed
 * order, throwing with the name of the first missing id. Before its own body, each method checks a
 * fixed key with InstrumentAPI.support against the ISurgeon in $surgeonFlag. If the key is
 * supported, the method returns the cast result of surgeon$dispatch.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutBaseFileMoveBottomActionBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout llButtonNegative;

  @NonNull
  public final LinearLayout llButtonPositive;

  @NonNull
  public final TextView tvButtonNegativeTitle;

  @NonNull
  public final TextView tvButtonPositiveTitle;

  @NonNull
  public final TextView tvHint;

  public LayoutBaseFileMoveBottomActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout llButtonNegative,
      @NonNull LinearLayout llButtonPositive, @NonNull TextView tvButtonNegativeTitle,
      @NonNull TextView tvButtonPositiveTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.llButtonNegative = llButtonNegative;
    this.llButtonPositive = llButtonPositive;
    this.tvButtonNegativeTitle = tvButtonNegativeTitle;
    this.tvButtonPositiveTitle = tvButtonPositiveTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "541151473")) {
      return (LinearLayout)surgeon.surgeon$dispatch("541151473", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutBaseFileMoveBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-234190715")) {
      return (LayoutBaseFileMoveBottomActionBinding)surgeon.surgeon$dispatch("-234190715", new Object[]{inflater});
    }
    // With a null parent and attach false, the view stands alone, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseFileMoveBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1302245890")) {
      return (LayoutBaseFileMoveBottomActionBinding)surgeon.surgeon$dispatch("-1302245890", new Object[]{inflater,parent,attachToParent});
    }
    // The returned View is the layout's own root because attachToRoot is false. If attachToParent
    // is true, parent must be non-null, since addView is called on it before bind.
    View root = inflater.inflate(R.layout.layout_base_file_move_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseFileMoveBottomActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2046773819")) {
      return (LayoutBaseFileMoveBottomActionBinding)surgeon.surgeon$dispatch("-2046773819", new Object[]{rootView});
    }
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    LinearLayout layoutAction = (LinearLayout) rootView;

    int id;
    // id is set before each search, so on a break it holds the id of the missing view. Lookups go
    // negative button, positive button, their two titles, then the hint, and only the first absent
    // one is reported.
    missingId: {
      id = R.id.ll_button_negative;
      LinearLayout llButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (llButtonNegative == null) {
        break missingId;
      }

      id = R.id.ll_button_positive;
      LinearLayout llButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (llButtonPositive == null) {
        break missingId;
      }

      id = R.id.tv_button_negative_title;
      TextView tvButtonNegativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonNegativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_button_positive_title;
      TextView tvButtonPositiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPositiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new LayoutBaseFileMoveBottomActionBinding(layoutAction, layoutAction,
          llButtonNegative, llButtonPositive, tvButtonNegativeTitle, tvButtonPositiveTitle, tvHint);
    }
    // getResourceName gives the package:type/entry name for the stored id; for example, a layout
    // without tv_hint reports that entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
