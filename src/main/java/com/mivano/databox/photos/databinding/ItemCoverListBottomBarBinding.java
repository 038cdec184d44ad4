/*
 * Binds the item_cover_list_bottom_bar layout, whose root is a RelativeLayout. It holds four
 * groups, hide, mark, merge and restore, each typed as an ImageView, a RelativeLayout and a
 * TextView. The inflate overloads create the view tree and pass it to bind. Bind resolves all
 * twelve children by id in a fixed order and builds the binding only when every one is found.
 * getRoot and each static method first offer the call to the static ISurgeon hook, which returns
 * its own result when InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemCoverListBottomBarBinding implements ViewBinding {
  /**
   * Read into a local at the start of each method, so the support check and the dispatch see the
   * same instance.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView hideIc;

  @NonNull
  public final RelativeLayout hideRl;

  @NonNull
  public final TextView hideTv;

  @NonNull
  public final ImageView markIc;

  /**
   * The mark group's RelativeLayout, found under the id mark_me rather than a name ending in rl
   * like the other three groups.
   */
  @NonNull
  public final RelativeLayout markMe;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final ImageView mergeIc;

  @NonNull
  public final RelativeLayout mergeRl;

  @NonNull
  public final TextView mergeTv;

  @NonNull
  public final ImageView restoreIc;

  @NonNull
  public final RelativeLayout restoreRl;

  @NonNull
  public final TextView restoreTv;

  /**
   * Parameter order matches the field order and the argument order used by bind. The views are
   * stored without any check.
   */
  public ItemCoverListBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hideIc, @NonNull RelativeLayout hideRl, @NonNull TextView hideTv,
      @NonNull ImageView markIc, @NonNull RelativeLayout markMe, @NonNull TextView markTv,
      @NonNull ImageView mergeIc, @NonNull RelativeLayout mergeRl, @NonNull TextView mergeTv,
      @NonNull ImageView restoreIc, @NonNull RelativeLayout restoreRl, @NonNull TextView restoreTv) {
    this.rootView = rootView;
    this.hideIc = hideIc;
    this.hideRl = hideRl;
    this.hideTv = hideTv;
    this.markIc = markIc;
    this.markMe = markMe;
    this.markTv = markTv;
    this.mergeIc = mergeIc;
    this.mergeRl = mergeRl;
    this.mergeTv = mergeTv;
    this.restoreIc = restoreIc;
    this.restoreRl = restoreRl;
    this.restoreTv = restoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given at construction unless the hook takes the call.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1311047924")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1311047924", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemCoverListBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1221570871")) {
      return (ItemCoverListBottomBarBinding) surgeon.surgeon$dispatch("-1221570871",
          new Object[]{inflater});
    }
    // Uses a null parent and no attaching, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverListBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1065022660")) {
      return (ItemCoverListBottomBarBinding) surgeon.surgeon$dispatch("1065022660",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToParent false, so the parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_cover_list_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverListBottomBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1600091427")) {
      return (ItemCoverListBottomBarBinding) surgeon.surgeon$dispatch("-1600091427",
          new Object[]{rootView});
    }
    // id is assigned before every lookup, so when a lookup returns null and breaks out, id still
    // holds the id that failed.
    int id;
    missingId: {
      // The twelve lookups run group by group: hide, mark, merge, restore. Within each group the
      // order is icon, layout, then text. The first null stops the search, so only that one id is
      // reported even if later views are missing too.
      id = R.id.hide_ic;
      ImageView hideIc = ViewBindings.findChildViewById(rootView, id);
      if (hideIc == null) {
        break missingId;
      }

      id = R.id.hide_rl;
      RelativeLayout hideRl = ViewBindings.findChildViewById(rootView, id);
      if (hideRl == null) {
        break missingId;
      }

      id = R.id.hide_tv;
      TextView hideTv = ViewBindings.findChildViewById(rootView, id);
      if (hideTv == null) {
        break missingId;
      }

      id = R.id.mark_ic;
      ImageView markIc = ViewBindings.findChildViewById(rootView, id);
      if (markIc == null) {
        break missingId;
      }

      id = R.id.mark_me;
      RelativeLayout markMe = ViewBindings.findChildViewById(rootView, id);
      if (markMe == null) {
        break missingId;
      }

      id = R.id.mark_tv;
      TextView markTv = ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
        break missingId;
      }

      id = R.id.merge_ic;
      ImageView mergeIc = ViewBindings.findChildViewById(rootView, id);
      if (mergeIc == null) {
        break missingId;
      }

      id = R.id.merge_rl;
      RelativeLayout mergeRl = ViewBindings.findChildViewById(rootView, id);
      if (mergeRl == null) {
        break missingId;
      }

      id = R.id.merge_tv;
      TextView mergeTv = ViewBindings.findChildViewById(rootView, id);
      if (mergeTv == null) {
        break missingId;
      }

      id = R.id.restore_ic;
      ImageView restoreIc = ViewBindings.findChildViewById(rootView, id);
      if (restoreIc == null) {
        break missingId;
      }

      id = R.id.restore_rl;
      RelativeLayout restoreRl = ViewBindings.findChildViewById(rootView, id);
      if (restoreRl == null) {
        break missingId;
      }

      id = R.id.restore_tv;
      TextView restoreTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreTv == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemCoverListBottomBarBinding((RelativeLayout) rootView, hideIc, hideRl, hideTv,
          markIc, markMe, markTv, mergeIc, mergeRl, mergeTv, restoreIc, restoreRl, restoreTv);
    }
    // Example: if hide_ic is present but hide_rl is not, the block is left with id equal to
    // R.id.hide_rl. The message then ends with that resource name, and hide_tv and everything
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
