/*
 * Binds one share-type item layout, an icon and a name inside a `LinearLayout` root, to typed
 * fields. The no-parent `inflate` delegates to the three-argument form, which inflates the layout
 * resource and hands the new root to `bind`. `bind` finds the two children by id and reuses the
 * root as a third field. As with the other bindings, the shared static surgeon hook may handle any
 * method in place of its body.
 */
package com.mivano.databox.share.databinding;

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
import com.mivano.databox.share.R;

public final class LayoutShareTypeItemBinding implements ViewBinding {
  // Hot-patch hook, set by the surgeon framework by name.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout shareItemRoot;

  public LayoutShareTypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull LinearLayout shareItemRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.shareItemRoot = shareItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-904731295")) {
      // The hook's result is cast to `LinearLayout` and must be of that type.
      return (LinearLayout) surgeon.surgeon$dispatch("-904731295", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2048704583")) {
      return (LayoutShareTypeItemBinding) surgeon.surgeon$dispatch("-2048704583",
          new Object[]{inflater});
    }
    // Equivalent to inflating with no parent and no attaching; the caller owns placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-489484736")) {
      return (LayoutShareTypeItemBinding) surgeon.surgeon$dispatch("-489484736",
          new Object[]{inflater, parent, attachToParent});
    }
    // `false` keeps the inflated root detached so that `bind` receives it rather than `parent`;
    // `parent`, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_share_type_item, parent, false);
    if (attachToParent) {
      // Requires a non-null `parent` whenever `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTypeItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1496040793")) {
      return (LayoutShareTypeItemBinding) surgeon.surgeon$dispatch("1496040793",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // `icon` is looked up before `name`, so if both are missing only the icon's id appears in the
    // error.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // `shareItemRoot` is the root cast to `LinearLayout`, not a looked-up child, so it is always
      // the same object as `rootView`. This cast runs only after both lookups succeed, so a root
      // of the wrong type with both children present throws `ClassCastException` here.
      LinearLayout shareItemRoot = (LinearLayout) rootView;

      return new LayoutShareTypeItemBinding((LinearLayout) rootView, icon, name, shareItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from `getResourceName`, for example the name of
    // `R.id.name` when only the text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
