/*
 * Binds the monthly card layout, whose root is a RelativeLayout holding a layoutProgress child and
 * a layoutWeekItem child. bind looks up those two children by id and also exposes the root itself
 * as rootAlias, so the same object is reachable through getRoot and that field.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutMonthlyCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Same object as rootView; set from the cast root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final LinearLayout layoutWeekItem;

  private LayoutMonthlyCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutProgress, @NonNull RelativeLayout rootAlias,
      @NonNull LinearLayout layoutWeekItem) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.rootAlias = rootAlias;
    this.layoutWeekItem = layoutWeekItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.layoutProgress;
      LinearLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged and this step cannot break out; a root that is not a
      // RelativeLayout throws ClassCastException here, before layoutWeekItem is searched.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.layoutWeekItem;
      LinearLayout layoutWeekItem = rootView.findViewById(id);
      if (layoutWeekItem == null) {
        break missingId;
      }

      // rootAlias is passed twice, filling both rootView and the public field with the one root
      // view.
      return new LayoutMonthlyCardBinding(rootAlias, layoutProgress, rootAlias, layoutWeekItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
