/*
 * Holds typed references to the views of the layout_file_delete_view layout: an icon, a text view
 * and the LinearLayout root, which is exposed twice, as rootView and layoutRoot. Callers either
 * use one of the inflate overloads, which both end in bind, or call bind on a root that was
 * inflated elsewhere. Each method first reads the static ISurgeon field into a local. When
 * InstrumentAPI.support accepts that hook for the method's key, the method returns the hook's
 * dispatched result instead of running the body below.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutFileDeleteViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvEmptyList;

  public LayoutFileDeleteViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutRoot = layoutRoot;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "926688260")) {
      return (LinearLayout) surgeon.surgeon$dispatch("926688260", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutFileDeleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1904749467")) {
      return (LayoutFileDeleteViewBinding) surgeon.surgeon$dispatch("-1904749467", new Object[]{inflater});
    }
    // With a null parent, LayoutInflater generates no layout params for the root, so whatever
    // container later receives getRoot() decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-60053416")) {
      return (LayoutFileDeleteViewBinding) surgeon.surgeon$dispatch("-60053416", new Object[]{inflater,parent,attachToParent});
    }
    // The parent is passed only so the root gets layout params from it, and attaching is done by
    // hand below. Inflating with attach set to true would return the parent rather than the
    // inflated root, which bind needs. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_file_delete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileDeleteViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1207238303")) {
      return (LayoutFileDeleteViewBinding) surgeon.surgeon$dispatch("1207238303", new Object[]{rootView});
    }
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view in lookup order that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // layoutRoot is the root itself, so it is taken by cast rather than looked up, because
      // findChildViewById searches only the root's children. A root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view message.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new LayoutFileDeleteViewBinding((LinearLayout) rootView, ivEmptyIcon, layoutRoot,
          tvEmptyList);
    }
    // Reached only through a break. For example, if tvEmptyList is absent, id still holds
    // R.id.tvEmptyList and the message ends with its resource name, "id/tvEmptyList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
