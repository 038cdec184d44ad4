/*
 * Holds typed references to the views of the activity_clutter_removal_multiselect_list layout,
 * whose root is a RelativeLayout. inflate creates the layout and passes its root to bind, and bind
 * resolves seven child views in order. The first missing one stops the search and is reported by
 * resource name in a NullPointerException. Each method defers to surgeon$dispatch instead of its
 * own body whenever InstrumentAPI.support accepts the static $surgeonFlag with that method's key.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.bottombar.BaseBottomOptionsMenuBar;

/**
 * Every view field is final and assigned once, so the binding stays tied to the view tree passed
 * to bind.
 */
public final class ActivityClutterRemovalMultiselectListBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as BaseBottomOptionsMenuBar from this app's widgets package, so the view with id
   * bottom_menu_bar must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final BaseBottomOptionsMenuBar bottomMenuBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayoutCompat llyNoadta;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without any checks; bind is where their presence is verified.
   */
  public ActivityClutterRemovalMultiselectListBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseBottomOptionsMenuBar bottomMenuBar, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayoutCompat llyNoadta,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomMenuBar = bottomMenuBar;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.llyNoadta = llyNoadta;
    this.recyclerView = recyclerView;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2080909925")) {
      return (RelativeLayout)surgeon.surgeon$dispatch("-2080909925", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityClutterRemovalMultiselectListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1844677793")) {
      return (ActivityClutterRemovalMultiselectListBinding)surgeon.surgeon$dispatch("1844677793", new Object[]{inflater});
    }
    // Supplies a null parent and no attaching, leaving the returned root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClutterRemovalMultiselectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1923918632")) {
      return (ActivityClutterRemovalMultiselectListBinding)surgeon.surgeon$dispatch("-1923918632", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false returns the layout's own RelativeLayout root instead of
    // parent. If attachToParent is true, parent must not be null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_clutter_removal_multiselect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout inflated from this layout; lookups run in a fixed order from
   * bottom_menu_bar to tvTitle.
   */
  @NonNull
  public static ActivityClutterRemovalMultiselectListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1570737247")) {
      return (ActivityClutterRemovalMultiselectListBinding)surgeon.surgeon$dispatch("1570737247", new Object[]{rootView});
    }
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block jumps to the error path with id naming the first failed
    // lookup; finishing the block always means the return below ran.
    missingId: {
      id = R.id.bottom_menu_bar;
      BaseBottomOptionsMenuBar bottomMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.llyNoadta;
      LinearLayoutCompat llyNoadta = ViewBindings.findChildViewById(rootView, id);
      if (llyNoadta == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type, even after
      // all seven children were found.
      return new ActivityClutterRemovalMultiselectListBinding((RelativeLayout) rootView,
          bottomMenuBar, ivClose, layoutToolbar, llyNoadta, recyclerView, tvSelectAll, tvTitle);
    }
    // For example, if llyNoadta is missing, the three earlier lookups succeed, id stays at
    // R.id.llyNoadta, and the message ends in ":id/llyNoadta" without recyclerView, tvSelectAll or
    // tvTitle being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
