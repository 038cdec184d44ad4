/*
 * Inflates or binds the fragment_bottom_sheet_cancel_share_success layout and keeps its
 * LinearLayout root and its single tv_ok TextView. Both inflate overloads end in bind, which
 * constructs the binding only if tv_ok is found. getRoot, inflate and bind first check
 * InstrumentAPI with the shared static $surgeonFlag and their own key, and return the dispatched
 * result when that check passes.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class FragmentBottomSheetCancelShareSuccessBinding implements ViewBinding {
  /**
   * Copied into a local by each method, so the support check and the dispatch see the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  public FragmentBottomSheetCancelShareSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2028887261")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2028887261", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetCancelShareSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "703102785")) {
      return (FragmentBottomSheetCancelShareSuccessBinding) surgeon.surgeon$dispatch("703102785",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetCancelShareSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1612237120")) {
      return (FragmentBottomSheetCancelShareSuccessBinding) surgeon.surgeon$dispatch("-1612237120",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false, so parent only supplies layout params. If attachToParent is true,
    // parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_cancel_share_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetCancelShareSuccessBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2128108455")) {
      return (FragmentBottomSheetCancelShareSuccessBinding) surgeon.surgeon$dispatch("-2128108455",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // The only lookup. The resource ID is tv_ok, while the field is named tvOk.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentBottomSheetCancelShareSuccessBinding((LinearLayout) rootView, tvOk);
    }
    // Reached only when tv_ok is absent. The exception is a NullPointerException whose message
    // carries the resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
