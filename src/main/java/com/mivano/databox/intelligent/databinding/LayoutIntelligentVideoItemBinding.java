/*
 * Binds the views of the layout_intelligent_video_item layout, whose root is a ConstraintLayout,
 * into final fields. The one-argument inflate calls the three-argument form with no parent; that
 * inflates the layout and passes its root to bind, which looks up each required child by ID and
 * builds the binding, or throws naming the first absent ID. getRoot and each static method first
 * ask InstrumentAPI.support about $surgeonFlag and a per-method key, and when it accepts, return
 * the result of surgeon$dispatch instead.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class LayoutIntelligentVideoItemBinding implements ViewBinding {
  // Hot-patch hook, looked up by name by the instrumentation runtime
  private static transient ISurgeon $surgeonFlag;

  /**
   * The inflated root that getRoot returns; bind casts the given view to ConstraintLayout
   * unchecked, so any other root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dtFileMore;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCompilation;

  @NonNull
  public final ImageView ivVideoQuality;

  /**
   * Same object as rootView, filled by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Assigns the views without checks; only bind guarantees that none is null.
   */
  public LayoutIntelligentVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull ImageView img, @NonNull ImageView ivCompilation,
      @NonNull ImageView ivVideoQuality, @NonNull ConstraintLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.dtFileMore = dtFileMore;
    this.img = img;
    this.ivCompilation = ivCompilation;
    this.ivVideoQuality = ivVideoQuality;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support accepts the flag and this key, surgeon$dispatch supplies the root instead of
    // the field.
    if (InstrumentAPI.support(surgeon, "1917133682")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1917133682", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutIntelligentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "41788517")) {
      return (LayoutIntelligentVideoItemBinding) surgeon.surgeon$dispatch("41788517",
          new Object[]{inflater});
    }
    // No parent means no LayoutParams from the layout root's layout_ attributes and a detached
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntelligentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-146841840")) {
      return (LayoutIntelligentVideoItemBinding) surgeon.surgeon$dispatch("-146841840",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is always left to the addView below so the returned View is the layout root, while
    // the parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_intelligent_video_item, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntelligentVideoItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "518976343")) {
      return (LayoutIntelligentVideoItemBinding) surgeon.surgeon$dispatch("518976343",
          new Object[]{rootView});
    }
    // Assigned before each lookup so the error path can name whichever ID was not found.
    int id;
    // A failed lookup breaks out of this block; the return at its end is reached only once all six
    // lookups succeed.
    missingId: {
      id = R.id.dt_file_more;
      LinearLayout dtFileMore = ViewBindings.findChildViewById(rootView, id);
      if (dtFileMore == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_compilation;
      ImageView ivCompilation = ViewBindings.findChildViewById(rootView, id);
      if (ivCompilation == null) {
        break missingId;
      }

      id = R.id.ivVideoQuality;
      ImageView ivVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoQuality == null) {
        break missingId;
      }

      // The root itself fills root, so this step sets no id and cannot leave the block.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_file_create_time;
      TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // rootView is passed for both rootView and root, so the two fields hold the same view.
      return new LayoutIntelligentVideoItemBinding((ConstraintLayout) rootView, dtFileMore, img,
          ivCompilation, ivVideoQuality, root, tvFileCreateTime, tvFilename);
    }
    // For an absent iv_compilation, getResourceName yields a name ending in id/iv_compilation,
    // which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
