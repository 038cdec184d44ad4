/*
 * Wraps the inflated item_preview_frozen layout, whose root must be a ConstraintLayout, and
 * exposes that root as its only bound view. Callers get an instance from inflate, which builds the
 * view tree and passes it to bind, or from bind directly on a tree that already exists. Each
 * method first reads the static $surgeonFlag hook; when InstrumentAPI.support accepts it for that
 * method's key, the method returns the result of surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ItemPreviewFrozenBinding implements ViewBinding {
  /**
   * Shared by every instance. Each method copies it into a local first, so the support check and
   * the dispatch use the same hook object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  public ItemPreviewFrozenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1877613487")) {
      // The dispatched result is cast, so it must be a ConstraintLayout or this line throws
      // ClassCastException.
      return (ConstraintLayout) surgeon.surgeon$dispatch("1877613487", new Object[]{this});
    }
    return this.rootView;
  }

  @NonNull
  public static ItemPreviewFrozenBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1580118321")) {
      return (ItemPreviewFrozenBinding) surgeon.surgeon$dispatch("1580118321", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewFrozenBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1025893440")) {
      return (ItemPreviewFrozenBinding) surgeon.surgeon$dispatch("1025893440",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The view is added by hand below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.item_preview_frozen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewFrozenBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1771045287")) {
      return (ItemPreviewFrozenBinding) surgeon.surgeon$dispatch("-1771045287", new Object[]{rootView});
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ItemPreviewFrozenBinding((ConstraintLayout) rootView);
  }
}
