/*
 * Binds the item_search_file layout to typed final fields: a RelativeLayout root holding three
 * ImageViews, two LinearLayouts and three TextViews. The inflate overloads create the view tree
 * and pass its root to bind. bind resolves all eight children by id in a fixed order and throws on
 * the first one it cannot find. Every method checks the static $surgeonFlag first and returns the
 * dispatched result instead when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchFileBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Typed as ImageView whatever its name suggests. bind's generic lookup casts to this type, so
   * the view with id layoutAction must be an ImageView.
   */
  @NonNull
  public final ImageView layoutAction;

  @NonNull
  public final LinearLayout layoutContext;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFileLocation;

  @NonNull
  public final TextView tvName;

  public ItemSearchFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivThumbnail, @NonNull ImageView layoutAction,
      @NonNull LinearLayout layoutContext, @NonNull LinearLayout layoutInfo,
      @NonNull TextView tvDateTime, @NonNull TextView tvFileLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivThumbnail = ivThumbnail;
    this.layoutAction = layoutAction;
    this.layoutContext = layoutContext;
    this.layoutInfo = layoutInfo;
    this.tvDateTime = tvDateTime;
    this.tvFileLocation = tvFileLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1289729456")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1289729456", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-442797243")) {
      return (ItemSearchFileBinding) surgeon.surgeon$dispatch("-442797243",
          new Object[] {inflater});
    }
    // With no parent, the inflater cannot resolve the root's layout params against any container,
    // and the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1184816654")) {
      return (ItemSearchFileBinding) surgeon.surgeon$dispatch("-1184816654",
          new Object[] {inflater, parent, attachToParent});
    }
    // false defers attaching until after inflation. If attachToParent is true with a null parent,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.item_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFileBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1071438471")) {
      return (ItemSearchFileBinding) surgeon.surgeon$dispatch("-1071438471",
          new Object[] {rootView});
    }
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Order affects only the error message. ivLine is checked first, so a layout lacking every
    // child reports ivLine.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      // The generic result is cast to the declared variable type. A view with this id but of
      // another class therefore throws ClassCastException instead of reaching the null check.
      ImageView layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // Unlike the base image-text binding, layoutContext here is a real child found by id, not
      // the root itself.
      id = R.id.layoutContext;
      LinearLayout layoutContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutContext == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvFileLocation;
      TextView tvFileLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed, so every field of the binding is non-null.
      // The root cast assumes the layout's root is a RelativeLayout.
      return new ItemSearchFileBinding((RelativeLayout) rootView, ivLine, ivThumbnail, layoutAction,
          layoutContext, layoutInfo, tvDateTime, tvFileLocation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name. For example, a missing tvName gives a message
    // ending in :id/tvName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
