/*
 * Binds the item_search_scene layout, a RelativeLayout root with two ImageViews, to typed final
 * fields. inflate builds the view tree and passes its root to bind, which looks up both children
 * by id and throws naming the first one missing. Each method first defers to the static
 * $surgeonFlag, returning the dispatched result when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSceneBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  /**
   * Typed as ImageView, so the view with id layoutAction must be an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView layoutAction;

  public ItemSearchSceneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView layoutAction) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.layoutAction = layoutAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "585910862")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("585910862", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSceneBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-825061039")) {
      return (ItemSearchSceneBinding) surgeon.surgeon$dispatch("-825061039",
          new Object[] {inflater});
    }
    // Inflates with no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "979367936")) {
      return (ItemSearchSceneBinding) surgeon.surgeon$dispatch("979367936",
          new Object[] {inflater, parent, attachToParent});
    }
    // false defers attaching until the view exists. Adding it by hand means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSceneBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-41126951")) {
      return (ItemSearchSceneBinding) surgeon.surgeon$dispatch("-41126951",
          new Object[] {rootView});
    }
    // A missing child breaks out with its id kept for the error message.
    int id;
    // ivLine is checked before layoutAction, so a layout lacking both reports ivLine.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      ImageView layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ItemSearchSceneBinding((RelativeLayout) rootView, ivLine, layoutAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the full resource name of the
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
