/*
 * Holds typed references to the views of the activity_clean_duplicated_photo layout, whose root is
 * a ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind
 * checks nine child views in a fixed order and either builds the binding or throws
 * NullPointerException with the resource name of the first missing id. As in each method here, a
 * static $surgeonFlag accepted by InstrumentAPI.support for a method's key makes that method
 * return the dispatcher's result instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/**
 * All view fields are final and set once in the constructor, so a binding always reflects the
 * single view tree it was built from.
 */
public final class ActivityCleanDuplicatedPhotoBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView clean;

  @NonNull
  public final TextView duplicatedPhotoCount;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views without validating them; only bind checks that each one was found, so direct
   * callers take on that duty.
   */
  public ActivityCleanDuplicatedPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSelectAll, @NonNull TextView clean, @NonNull TextView duplicatedPhotoCount,
      @NonNull LinearLayout empty, @NonNull ImageView emptyImage, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout toolbarsRl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.clean = clean;
    this.duplicatedPhotoCount = duplicatedPhotoCount;
    this.empty = empty;
    this.emptyImage = emptyImage;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.toolbarsRl = toolbarsRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "976706604")) {
      // The dispatch result is cast to ConstraintLayout, so any other returned type fails with
      // ClassCastException.
      return (ConstraintLayout)surgeon.surgeon$dispatch("976706604", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityCleanDuplicatedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1930687941")) {
      return (ActivityCleanDuplicatedPhotoBinding)surgeon.surgeon$dispatch("-1930687941", new Object[]{inflater});
    }
    // Passes a null parent with no attaching, so the caller gets a detached root that it must
    // attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanDuplicatedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "903937572")) {
      return (ActivityCleanDuplicatedPhotoBinding)surgeon.surgeon$dispatch("903937572", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the layout's own root comes back rather than parent. A true
    // attachToParent with a null parent throws NullPointerException at the addView call below.
    View root = inflater.inflate(R.layout.activity_clean_duplicated_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the ConstraintLayout from this layout, or the cast when building the binding
   * throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityCleanDuplicatedPhotoBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "214704829")) {
      return (ActivityCleanDuplicatedPhotoBinding)surgeon.surgeon$dispatch("214704829", new Object[]{rootView});
    }
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here skips the return at the end and reaches the error path, with id naming the view
    // whose lookup returned null.
    missingId: {
      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.clean;
      TextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.duplicated_photo_count;
      TextView duplicatedPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (duplicatedPhotoCount == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // The lookup result is cast to RecyclerView by generic inference, so a view of another class
      // under this id throws ClassCastException rather than being reported as missing.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCleanDuplicatedPhotoBinding((ConstraintLayout) rootView, btnSelectAll,
          clean, duplicatedPhotoCount, empty, emptyImage, ivClose, recycleView, toolbarsRl,
          tvTitle);
    }
    // For example, if recycle_view is absent, the lookups for btnSelectAll through ivClose
    // succeed, id stops at R.id.recycle_view, and the message ends in ":id/recycle_view";
    // toolbars_rl and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
