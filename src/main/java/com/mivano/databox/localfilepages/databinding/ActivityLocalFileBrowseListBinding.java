/*
 * Wraps the inflated activity_local_file_browse_list layout: its root RelativeLayout plus six
 * child views, which bind looks up by id. The one-argument inflate delegates to the three-argument
 * inflate. That one inflates the layout, optionally adds it to a parent and hands the root to
 * bind, which builds the instance or throws if a child is absent. Every method first reads the
 * static $surgeonFlag; when InstrumentAPI.support accepts it with that method's key string, the
 * method returns what surgeon$dispatch yields instead of running its own body.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

public final class ActivityLocalFileBrowseListBinding implements ViewBinding {
  /**
   * Read afresh at the start of each method and shared by all instances of the class.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Is the same View that was passed to bind, cast to RelativeLayout, and is what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public ActivityLocalFileBrowseListBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvAll, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.relativeLayout = relativeLayout;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // On the dispatch path the result of surgeon$dispatch is cast to RelativeLayout; otherwise the
    // stored root is returned.
    if (InstrumentAPI.support(surgeon, "1976445552")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1976445552", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileBrowseListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1113511041")) {
      return (ActivityLocalFileBrowseListBinding) surgeon.surgeon$dispatch("1113511041",
          new Object[]{inflater});
    }
    // Passing a null parent and false returns the root detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileBrowseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1593393938")) {
      return (ActivityLocalFileBrowseListBinding) surgeon.surgeon$dispatch("-1593393938",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_local_file_browse_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileBrowseListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "811383413")) {
      return (ActivityLocalFileBrowseListBinding) surgeon.surgeon$dispatch("811383413",
          new Object[]{rootView});
    }
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if iconBack exists but layoutContainer does
      // not, id is left at R.id.layoutContainer and the exception names that resource.
      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // six children were found.
      return new ActivityLocalFileBrowseListBinding((RelativeLayout) rootView, iconBack,
          layoutContainer, relativeLayout, tvAll, tvCancel, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
