/*
 * Holds typed references to the lab page layout's root RelativeLayout and thirteen required
 * descendants, among them an app bar, toolbar pieces, titles and a RecyclerView. inflate(inflater)
 * delegates to the three-argument inflate, which inflates the layout and passes the view to bind;
 * bind finds each descendant in a fixed order and only then calls the constructor. Every public
 * method first consults the shared static $surgeonFlag hook and returns the result of
 * surgeon$dispatch instead of its own when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityLabPageBinding implements ViewBinding {
  /**
   * One hook shared by all instances and static factories; each method reads it once into a local
   * before the support check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under R.id.app_bar, not an ID matching the field name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btAppIcon;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * Looked up under R.id.large_title.
   */
  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Looked up under R.id.recycle_view_lab.
   */
  @NonNull
  public final RecyclerView recycleViewLab;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvRight;

  /**
   * Assigns the views without checking them; bind passes only views it has found.
   */
  public ActivityLabPageBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btAppIcon, @NonNull LinearLayout group, @NonNull ImageView iconBack,
      @NonNull ImageView ivRight, @NonNull TextView largeTitle,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutRight,
      @NonNull RelativeLayout layoutToolbar, @NonNull RecyclerView recycleViewLab,
      @NonNull TextView tvIcon, @NonNull TextView tvNormalTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btAppIcon = btAppIcon;
    this.group = group;
    this.iconBack = iconBack;
    this.ivRight = ivRight;
    this.largeTitle = largeTitle;
    this.layoutContainer = layoutContainer;
    this.layoutRight = layoutRight;
    this.layoutToolbar = layoutToolbar;
    this.recycleViewLab = recycleViewLab;
    this.tvIcon = tvIcon;
    this.tvNormalTitle = tvNormalTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its result is cast to RelativeLayout and returned in place
    // of rootView.
    if (InstrumentAPI.support(surgeon, "523025133")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("523025133", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityLabPageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1048373985")) {
      return (ActivityLabPageBinding) surgeon.surgeon$dispatch("1048373985",
          new Object[]{inflater});
    }
    // Null parent and false: the view stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "993651636")) {
      return (ActivityLabPageBinding) surgeon.surgeon$dispatch("993651636",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false lets parent supply layout params while the explicit
    // addView below decides attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabPageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1131001157")) {
      return (ActivityLabPageBinding) surgeon.surgeon$dispatch("-1131001157",
          new Object[]{rootView});
    }
    int id;
    // Lookups run in this fixed order and id is set before each one, so the first missing view
    // decides the error; if app_bar and btAppIcon exist but group does not, id stays R.id.group
    // and the remaining ten lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btAppIcon;
      Button btAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (btAppIcon == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.recycle_view_lab;
      RecyclerView recycleViewLab = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLab == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityLabPageBinding((RelativeLayout) rootView, appBar, btAppIcon, group,
          iconBack, ivRight, largeTitle, layoutContainer, layoutRight, layoutToolbar,
          recycleViewLab, tvIcon, tvNormalTitle, tvRight);
    }
    // Reached only through a break; getResourceName turns the ID left in id into the name shown in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
