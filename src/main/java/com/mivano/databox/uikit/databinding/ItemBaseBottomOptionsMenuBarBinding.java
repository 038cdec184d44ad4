/*
 * Gives typed access to the views of the bottom options menu bar layout: a root RelativeLayout and
 * five items, each made of an icon, a container and a label. The inflate overloads build the
 * layout and pass its root to bind. bind looks up all fifteen child views by ID and throws a
 * NullPointerException naming the first ID it cannot find. Every public method first offers the
 * call to the patch hook and runs its own body only when no patch takes that entry id.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class ItemBaseBottomOptionsMenuBarBinding implements ViewBinding {
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated layout, which getRoot returns; bind fills it by casting the view it was
   * given, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The five items repeat one pattern of ImageView icon, RelativeLayout container and TextView
   * label, numbered 1 to 5 in the order bind looks them up.
   */
  @NonNull
  public final ImageView item1Ic;

  @NonNull
  public final RelativeLayout item1Rl;

  @NonNull
  public final TextView item1Tv;

  @NonNull
  public final ImageView item2Ic;

  @NonNull
  public final RelativeLayout item2Rl;

  @NonNull
  public final TextView item2Tv;

  @NonNull
  public final ImageView item3Ic;

  @NonNull
  public final RelativeLayout item3Rl;

  @NonNull
  public final TextView item3Tv;

  @NonNull
  public final ImageView item4Ic;

  @NonNull
  public final RelativeLayout item4Rl;

  @NonNull
  public final TextView item4Tv;

  @NonNull
  public final ImageView item5Ic;

  @NonNull
  public final RelativeLayout item5Rl;

  @NonNull
  public final TextView item5Tv;

  /**
   * Only stores the given views and checks nothing, so a caller other than bind must pass views
   * that belong to one inflated layout.
   */
  public ItemBaseBottomOptionsMenuBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView item1Ic, @NonNull RelativeLayout item1Rl, @NonNull TextView item1Tv,
      @NonNull ImageView item2Ic, @NonNull RelativeLayout item2Rl, @NonNull TextView item2Tv,
      @NonNull ImageView item3Ic, @NonNull RelativeLayout item3Rl, @NonNull TextView item3Tv,
      @NonNull ImageView item4Ic, @NonNull RelativeLayout item4Rl, @NonNull TextView item4Tv,
      @NonNull ImageView item5Ic, @NonNull RelativeLayout item5Rl, @NonNull TextView item5Tv) {
    this.rootView = rootView;
    this.item1Ic = item1Ic;
    this.item1Rl = item1Rl;
    this.item1Tv = item1Tv;
    this.item2Ic = item2Ic;
    this.item2Rl = item2Rl;
    this.item2Tv = item2Tv;
    this.item3Ic = item3Ic;
    this.item3Rl = item3Rl;
    this.item3Tv = item3Tv;
    this.item4Ic = item4Ic;
    this.item4Rl = item4Rl;
    this.item4Tv = item4Tv;
    this.item5Ic = item5Ic;
    this.item5Rl = item5Rl;
    this.item5Tv = item5Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The static hook is read once into a local, so the support check and the dispatch use the
    // same instance even if the field changes between them.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "288464968")) {
      // A patch receives this binding as its only argument, and its result is cast to
      // RelativeLayout.
      return (RelativeLayout) surgeon.surgeon$dispatch("288464968", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemBaseBottomOptionsMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "583901381")) {
      return (ItemBaseBottomOptionsMenuBarBinding) surgeon.surgeon$dispatch("583901381",
          new Object[]{inflater});
    }
    // Same as the three-argument form with no parent and no attaching, so the inflated root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseBottomOptionsMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1441744510")) {
      return (ItemBaseBottomOptionsMenuBarBinding) surgeon.surgeon$dispatch("-1441744510",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false, and attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.item_base_bottom_options_menu_bar, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseBottomOptionsMenuBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1027060727")) {
      return (ItemBaseBottomOptionsMenuBarBinding) surgeon.surgeon$dispatch("-1027060727",
          new Object[]{rootView});
    }
    // Holds the ID of the view being looked up; when a lookup returns null, the break leaves the
    // labelled block with id still naming that view, and the message below reports it.
    int id;
    missingId: {
      id = R.id.item1_ic;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the ID.
      ImageView item1Ic = ViewBindings.findChildViewById(rootView, id);
      if (item1Ic == null) {
        break missingId;
      }

      id = R.id.item1_rl;
      RelativeLayout item1Rl = ViewBindings.findChildViewById(rootView, id);
      if (item1Rl == null) {
        break missingId;
      }

      id = R.id.item1_tv;
      TextView item1Tv = ViewBindings.findChildViewById(rootView, id);
      if (item1Tv == null) {
        break missingId;
      }

      id = R.id.item2_ic;
      ImageView item2Ic = ViewBindings.findChildViewById(rootView, id);
      if (item2Ic == null) {
        break missingId;
      }

      id = R.id.item2_rl;
      RelativeLayout item2Rl = ViewBindings.findChildViewById(rootView, id);
      if (item2Rl == null) {
        break missingId;
      }

      id = R.id.item2_tv;
      TextView item2Tv = ViewBindings.findChildViewById(rootView, id);
      if (item2Tv == null) {
        break missingId;
      }

      id = R.id.item3_ic;
      ImageView item3Ic = ViewBindings.findChildViewById(rootView, id);
      if (item3Ic == null) {
        break missingId;
      }

      id = R.id.item3_rl;
      RelativeLayout item3Rl = ViewBindings.findChildViewById(rootView, id);
      if (item3Rl == null) {
        break missingId;
      }

      id = R.id.item3_tv;
      TextView item3Tv = ViewBindings.findChildViewById(rootView, id);
      if (item3Tv == null) {
        break missingId;
      }

      id = R.id.item4_ic;
      ImageView item4Ic = ViewBindings.findChildViewById(rootView, id);
      if (item4Ic == null) {
        break missingId;
      }

      id = R.id.item4_rl;
      RelativeLayout item4Rl = ViewBindings.findChildViewById(rootView, id);
      if (item4Rl == null) {
        break missingId;
      }

      id = R.id.item4_tv;
      TextView item4Tv = ViewBindings.findChildViewById(rootView, id);
      if (item4Tv == null) {
        break missingId;
      }

      id = R.id.item5_ic;
      ImageView item5Ic = ViewBindings.findChildViewById(rootView, id);
      if (item5Ic == null) {
        break missingId;
      }

      id = R.id.item5_rl;
      RelativeLayout item5Rl = ViewBindings.findChildViewById(rootView, id);
      if (item5Rl == null) {
        break missingId;
      }

      id = R.id.item5_tv;
      TextView item5Tv = ViewBindings.findChildViewById(rootView, id);
      if (item5Tv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemBaseBottomOptionsMenuBarBinding((RelativeLayout) rootView, item1Ic, item1Rl,
          item1Tv, item2Ic, item2Rl, item2Tv, item3Ic, item3Rl, item3Tv, item4Ic, item4Rl, item4Tv,
          item5Ic, item5Rl, item5Tv);
    }
    // Example: if item3_rl is the first ID not found, the item1 and item2 lookups have passed, id
    // is R.id.item3_rl, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
