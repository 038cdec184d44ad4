/*
 * Builds the view binding for a search-list layout whose RelativeLayout root holds an included
 * bottom-action layout and a RecyclerView. inflate creates the tree without attaching it, adds it
 * to the parent only on request, then calls bind. bind resolves the two children by id, wraps the
 * included one in its own binding, and throws naming the first missing id. Each public method
 * defers to the shared static hook when that hook supports its key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentShareReceiveSearchListBinding implements ViewBinding {
  /**
   * Static hook read once per call into a local so the check and the dispatch see the same
   * instance.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutShareBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentShareReceiveSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutShareBottomActionBinding layoutBottomAction,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutBottomAction = layoutBottomAction;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1917749964")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1917749964", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentShareReceiveSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-558159675")) {
      return (FragmentShareReceiveSearchListBinding) surgeon.surgeon$dispatch("-558159675",
          new Object[] {inflater});
    }
    // Shortcut for inflating with no parent; the result is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareReceiveSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "266947754")) {
      return (FragmentShareReceiveSearchListBinding) surgeon.surgeon$dispatch("266947754",
          new Object[] {inflater, parent, attachToParent});
    }
    // attachToParent is passed as false here and applied by hand below, so the returned root is
    // the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_share_receive_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareReceiveSearchListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-70954319")) {
      return (FragmentShareReceiveSearchListBinding) surgeon.surgeon$dispatch("-70954319",
          new Object[] {rootView});
    }
    // Records the id being searched so the failure path after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.layoutBottomAction;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The bottom-action area is an included layout bound through its own binding class, which
      // applies its own required-view checks.
      LayoutShareBottomActionBinding binding_layoutBottomAction = LayoutShareBottomActionBinding.bind(layoutBottomAction);

      // The lookups run in order, so when both children are missing, the error names
      // layoutBottomAction.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Succeeds only if the root is a RelativeLayout; another root type causes a
      // ClassCastException rather than the missing-view error.
      return new FragmentShareReceiveSearchListBinding((RelativeLayout) rootView,
          binding_layoutBottomAction, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
