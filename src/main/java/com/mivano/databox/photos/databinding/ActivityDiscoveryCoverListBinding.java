/*
 * Wraps the inflated activity_discovery_cover_list layout and holds typed references to its root
 * RelativeLayout and eight children: a FacesCoverBottomBar, two ImageViews, a RecyclerView, a
 * toolbar RelativeLayout and three TextViews. The single-argument inflate calls the three-argument
 * one, which inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * resolves every child by ID, in a fixed order, and constructs the binding only when all eight are
 * found. Every public method can be redirected: when InstrumentAPI.support accepts the static
 * $surgeonFlag for the method's key, surgeon$dispatch supplies the result instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.bottombar.FacesCoverBottomBar;

public final class ActivityDiscoveryCoverListBinding implements ViewBinding {
  /**
   * Shared by all instances and consulted before each method body; while InstrumentAPI.support
   * returns false for a key, the code below that check runs as written.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FacesCoverBottomBar facesBottomBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMoreRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvEnableMultiSelect;

  @NonNull
  public final TextView tvMultiSelectDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain field assignment with no validation; bind is the path that guarantees each reference was
   * actually found in the layout.
   */
  public ActivityDiscoveryCoverListBinding(@NonNull RelativeLayout rootView,
      @NonNull FacesCoverBottomBar facesBottomBar, @NonNull ImageView ivClose,
      @NonNull ImageView ivMoreRight, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvEnableMultiSelect,
      @NonNull TextView tvMultiSelectDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.facesBottomBar = facesBottomBar;
    this.ivClose = ivClose;
    this.ivMoreRight = ivMoreRight;
    this.recyclerView = recyclerView;
    this.toolbarsRl = toolbarsRl;
    this.tvEnableMultiSelect = tvEnableMultiSelect;
    this.tvMultiSelectDone = tvMultiSelectDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1274616442")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1274616442", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveryCoverListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "726782885")) {
      return (ActivityDiscoveryCoverListBinding) surgeon.surgeon$dispatch("726782885",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveryCoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1166214276")) {
      return (ActivityDiscoveryCoverListBinding) surgeon.surgeon$dispatch("1166214276",
          new Object[]{inflater, parent, attachToParent});
    }
    // false is passed to inflate so the returned view is the layout root, not parent; attaching
    // happens afterwards with addView. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_discovery_cover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveryCoverListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1513792413")) {
      return (ActivityDiscoveryCoverListBinding) surgeon.surgeon$dispatch("1513792413",
          new Object[]{rootView});
    }
    // Each step writes its ID into id before searching, so when a search returns null the break
    // leaves id pointing at that view and the exception below can name it. For example, if
    // facesBottomBar is found but ivMoreRight is not, ivClose is still checked first and the
    // report names ivMoreRight.
    int id;
    missingId: {
      id = R.id.facesBottomBar;
      FacesCoverBottomBar facesBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (facesBottomBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMoreRight;
      ImageView ivMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvEnableMultiSelect;
      TextView tvEnableMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableMultiSelect == null) {
        break missingId;
      }

      id = R.id.tvMultiSelectDone;
      TextView tvMultiSelectDone = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top-level element is a RelativeLayout; a different
      // root type throws ClassCastException.
      return new ActivityDiscoveryCoverListBinding((RelativeLayout) rootView, facesBottomBar,
          ivClose, ivMoreRight, recyclerView, toolbarsRl, tvEnableMultiSelect, tvMultiSelectDone,
          tvTitle);
    }
    // Only runs after a break; the resource name is the package:type/name form of the missing ID,
    // appended to the fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
