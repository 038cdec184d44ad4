/*
 * Binds the layout_monthly_card view tree: a RelativeLayout root holding the layoutProgress and
 * layoutWeekItem LinearLayouts. inflate builds the tree and hands its root to bind, which resolves
 * those two children by id and returns them in a holder with final fields, throwing if either is
 * absent. Every method except the constructor first offers the call to surgeon$dispatch when
 * InstrumentAPI reports that $surgeonFlag supports that method's key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class LayoutMonthlyCardBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * This is the root view itself under a second name, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutWeekItem;

  public LayoutMonthlyCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutProgress, @NonNull RelativeLayout layoutRoot,
      @NonNull LinearLayout layoutWeekItem) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.layoutRoot = layoutRoot;
    this.layoutWeekItem = layoutWeekItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "955491100")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("955491100", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1734411211")) {
      return (LayoutMonthlyCardBinding) $surgeonFlag.surgeon$dispatch("-1734411211", new Object[]{inflater});
    }
    // This inflates without a container, so the returned root has no parent until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "486831360")) {
      return (LayoutMonthlyCardBinding) $surgeonFlag.surgeon$dispatch("486831360", new Object[]{inflater, parent, attachToParent});
    }
    // The parent is used only for layout params at this point; the explicit addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_monthly_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1293754983")) {
      return (LayoutMonthlyCardBinding) $surgeonFlag.surgeon$dispatch("-1293754983", new Object[]{rootView});
    }
    // id holds the resource id of the first required child that is missing.
    int id;
    // The checks run in order: layoutProgress, then the root cast, then layoutWeekItem. The first
    // failed lookup breaks out with id set to that child's resource id.
    missingId: {
      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // The root cast sits after the first lookup. A root that is not a RelativeLayout but does
      // contain layoutProgress fails here with ClassCastException, while one without
      // layoutProgress fails with the missing-view error.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutWeekItem;
      LinearLayout layoutWeekItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekItem == null) {
        break missingId;
      }

      return new LayoutMonthlyCardBinding((RelativeLayout) rootView, layoutProgress, layoutRoot,
          layoutWeekItem);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the child.
    // For example, it names layoutWeekItem when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
