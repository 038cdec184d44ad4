/*
 * Binds the views of the layout_share_bottom_action layout to typed final fields, so callers reach
 * its save-to row and text views without their own lookups. Both inflate overloads end in bind,
 * and bind also accepts a root inflated elsewhere. bind looks up each child by id in a fixed order
 * and throws naming the first id it cannot find, so a binding it returns has a found view in every
 * field. Every method first offers its call to the ISurgeon hook in $surgeonFlag and runs its own
 * body only when the hook does not take it.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class LayoutShareBottomActionBinding implements ViewBinding {

  /**
   * Each method reads this once into a local; when InstrumentAPI.support accepts that method's
   * string key, the method returns the surgeon$dispatch result for the packed arguments, cast to
   * its own return type, in place of its body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSaveToFolder;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout llSaveTo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveToFolder;

  @NonNull
  public final TextView tvSaveToTitle;

  public LayoutShareBottomActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSaveToFolder, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout llSaveTo, @NonNull TextView tvSave,
      @NonNull TextView tvSaveToFolder, @NonNull TextView tvSaveToTitle) {
    this.rootView = rootView;
    this.ivSaveToFolder = ivSaveToFolder;
    this.layoutAction = layoutAction;
    this.llSaveTo = llSaveTo;
    this.tvSave = tvSave;
    this.tvSaveToFolder = tvSaveToFolder;
    this.tvSaveToTitle = tvSaveToTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "173960905")) {
      return (LinearLayout) surgeon.surgeon$dispatch("173960905", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-477431063")) {
      return (LayoutShareBottomActionBinding) surgeon.surgeon$dispatch("-477431063", new Object[]{inflater});
    }
    // With a null parent, no LayoutParams are built from the layout_* attributes on the layout's
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2079478784")) {
      return (LayoutShareBottomActionBinding) surgeon.surgeon$dispatch("-2079478784", new Object[]{inflater, parent, attachToParent});
    }
    // Attach is false even when attaching so that the inflated root, not parent, is returned; a
    // non-null parent still supplies LayoutParams. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_share_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-693224871")) {
      return (LayoutShareBottomActionBinding) surgeon.surgeon$dispatch("-693224871", new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivSaveToFolder;
      ImageView ivSaveToFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToFolder == null) {
        break missingId;
      }

      // The root itself serves as layoutAction, because findChildViewById searches only the views
      // below the root; a root that is not a LinearLayout throws ClassCastException here instead
      // of the missing-view error.
      LinearLayout layoutAction = (LinearLayout) rootView;

      id = R.id.llSaveTo;
      LinearLayout llSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (llSaveTo == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSaveToFolder;
      TextView tvSaveToFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToFolder == null) {
        break missingId;
      }

      id = R.id.tvSaveToTitle;
      TextView tvSaveToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToTitle == null) {
        break missingId;
      }

      return new LayoutShareBottomActionBinding((LinearLayout) rootView, ivSaveToFolder,
          layoutAction, llSaveTo, tvSave, tvSaveToFolder, tvSaveToTitle);
    }
    // This is reached only by a break: if llSaveTo is absent, the last id set is R.id.llSaveTo,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
