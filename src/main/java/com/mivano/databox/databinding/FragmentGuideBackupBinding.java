/*
 * Binds the fragment_guide_backup layout: two images, an inner LinearLayout, an action label, four
 * content text views and a title, all under a NestedScrollView root. inflate creates the tree and
 * passes it to bind. bind finds each child by ID in a fixed order and either builds the binding or
 * throws naming the first missing ID. Each public method first defers to the static $surgeonFlag
 * hook if InstrumentAPI says it supports that method's key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class FragmentGuideBackupBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivGuideSafe;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvAction, tvContent1 to tvContent4 and tvTitle are all TextView, so their order here must
   * match the call in bind; a swap compiles but mislabels the fields.
   */
  public FragmentGuideBackupBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivGuide,
      @NonNull ImageView ivGuideSafe, @NonNull LinearLayout layoutRoot, @NonNull TextView tvAction,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivGuideSafe = ivGuideSafe;
    this.layoutRoot = layoutRoot;
    this.tvAction = tvAction;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    {
      ISurgeon surgeon = $surgeonFlag;
      // When supported, dispatch gets this as its only argument and its result replaces rootView
      // as the return value.
      if (InstrumentAPI.support(surgeon, "-667120106")) {
        return (NestedScrollView) surgeon.surgeon$dispatch("-667120106", new Object[]{this});
      }
    }

    return rootView;
  }

  @NonNull
  public static FragmentGuideBackupBinding inflate(@NonNull LayoutInflater inflater) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "174841360")) {
        return (FragmentGuideBackupBinding) surgeon.surgeon$dispatch("174841360", new Object[]{inflater});
      }
    }

    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-194715263")) {
        return (FragmentGuideBackupBinding) surgeon.surgeon$dispatch("-194715263", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
      }
    }

    // The attach flag is always false here so that inflate returns the layout root itself;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_guide_backup, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBackupBinding bind(@NonNull View rootView) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-428664038")) {
        return (FragmentGuideBackupBinding) surgeon.surgeon$dispatch("-428664038", new Object[]{rootView});
      }
    }

    int id;
    // Each step stores its ID in id before searching, so the break leaves id at the first missing
    // child in this order, for example R.id.tvContent3 when only the first six exist.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivGuideSafe;
      ImageView ivGuideSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSafe == null) {
        break missingId;
      }

      // layoutRoot is a child found below the root, not the NestedScrollView root itself, because
      // findChildViewById does not match rootView.
      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tvContent4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; another root type throws ClassCastException.
      return new FragmentGuideBackupBinding((NestedScrollView) rootView, ivGuide, ivGuideSafe,
          layoutRoot, tvAction, tvContent1, tvContent2, tvContent3, tvContent4, tvTitle);
    }
    // getResourceName turns the stored ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private static transient ISurgeon $surgeonFlag;
}
