/*
 * Wraps the under-capacity bottom-sheet layout, a LinearLayout root holding two Buttons and one
 * TextView, as public final fields. inflate delegates to bind, which resolves the three children
 * in order and builds the binding only once all are found. Otherwise it throws with the missing
 * id's resource name. Each method first consults the shared static $surgeonFlag and, when
 * InstrumentAPI.support accepts it for the method's key, returns the surgeon$dispatch result
 * instead.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class FragmentBottomSheetUnderCapacityBinding implements ViewBinding {
  /**
   * Shared across all instances; each method copies it into a local at the start, so the check and
   * the dispatch use the same value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btMembership;

  @NonNull
  public final TextView tvCapacityWain;

  public FragmentBottomSheetUnderCapacityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDelete, @NonNull Button btMembership,
      @NonNull TextView tvCapacityWain) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btMembership = btMembership;
    this.tvCapacityWain = tvCapacityWain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1691894031")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1691894031", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetUnderCapacityBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-579760123")) {
      return (FragmentBottomSheetUnderCapacityBinding) surgeon.surgeon$dispatch("-579760123",
          new Object[]{inflater});
    }
    // Equivalent to inflating with no parent: the root gets no container layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetUnderCapacityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1608661374")) {
      return (FragmentBottomSheetUnderCapacityBinding) surgeon.surgeon$dispatch("1608661374",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is always told not to attach. When attachToParent is true the view is added by
    // hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_under_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetUnderCapacityBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1697701563")) {
      return (FragmentBottomSheetUnderCapacityBinding) surgeon.surgeon$dispatch("-1697701563",
          new Object[]{rootView});
    }
    int id;
    // Lookups run btDelete, then btMembership, then tvCapacityWain. If, say, btMembership and
    // tvCapacityWain are both absent, id still holds btMembership's id at the break, so only that
    // one is reported.
    missingId: {
      id = R.id.btDelete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btMembership;
      Button btMembership = ViewBindings.findChildViewById(rootView, id);
      if (btMembership == null) {
        break missingId;
      }

      id = R.id.tvCapacityWain;
      TextView tvCapacityWain = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityWain == null) {
        break missingId;
      }

      return new FragmentBottomSheetUnderCapacityBinding((LinearLayout) rootView, btDelete,
          btMembership, tvCapacityWain);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
