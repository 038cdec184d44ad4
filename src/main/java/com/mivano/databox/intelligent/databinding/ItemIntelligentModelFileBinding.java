/*
 * Binds the views of an inflated item_intelligent_model_file layout: a RelativeLayout root with an
 * icon, a LinearLayout, a plain View and a TextView. The root is also stored a second time as
 * root. inflate creates the tree and defers to bind, which resolves each child in turn and throws
 * for the first one missing. Each public method gives the static $surgeonFlag hook first claim on
 * the call before its own body runs.
 */
package com.mivano.databox.intelligent.databinding;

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
import com.mivano.databox.intelligent.R;

public final class ItemIntelligentModelFileBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method key, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View line;

  /**
   * The same RelativeLayout as rootView: bind takes it from the root view itself, not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileName;

  /**
   * Stores all six references unchecked, so root and rootView can differ only when callers build
   * the binding directly rather than through bind.
   */
  public ItemIntelligentModelFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutMore, @NonNull View line,
      @NonNull RelativeLayout root, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutMore = layoutMore;
    this.line = line;
    this.root = root;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-297662687")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-297662687", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemIntelligentModelFileBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1908069467")) {
      return (ItemIntelligentModelFileBinding) surgeon.surgeon$dispatch("-1908069467",
          new Object[]{inflater});
    }
    // Inflates without a parent and without attaching, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentModelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-34026352")) {
      return (ItemIntelligentModelFileBinding) surgeon.surgeon$dispatch("-34026352",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is deliberately separate from inflation; the parent only provides layout params
    // here. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_intelligent_model_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentModelFileBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1752733335")) {
      return (ItemIntelligentModelFileBinding) surgeon.surgeon$dispatch("1752733335",
          new Object[]{rootView});
    }
    int id;
    // Children are checked in order: ivIcon, layoutMore, line, then tvFileName. Each null breaks
    // out with id set to that child's id, so the report names the first missing view and later
    // ones go unchecked.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No child lookup is needed here, because the root view itself carries this id. The cast
      // throws ClassCastException if the root is not a RelativeLayout, before tvFileName is
      // searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemIntelligentModelFileBinding((RelativeLayout) rootView, ivIcon, layoutMore,
          line, root, tvFileName);
    }
    // Reports the first missing child by resource name through a NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
