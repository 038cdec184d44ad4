/*
 * Binds the panel header item layout, whose root view is itself the only TextView. As a result,
 * the rootView and title fields refer to the same object. inflate inflates the layout resource and
 * hands it to bind. Every method defers to the static $surgeonFlag hook when that hook reports
 * support for the method's key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemPlayerPanelHeaderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  public ItemPlayerPanelHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "734085917")) {
      return (TextView) surgeon.surgeon$dispatch("734085917", new Object[]{this});
    }
    // The same TextView is also exposed as title.
    return rootView;
  }

  @NonNull
  public static ItemPlayerPanelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2061635717")) {
      return (ItemPlayerPanelHeaderBinding) surgeon.surgeon$dispatch("-2061635717",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerPanelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "182157600")) {
      return (ItemPlayerPanelHeaderBinding) surgeon.surgeon$dispatch("182157600",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerPanelHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1005687175")) {
      return (ItemPlayerPanelHeaderBinding) surgeon.surgeon$dispatch("-1005687175",
          new Object[]{rootView});
    }
    // With no children to look up, the only check left is for a null root, which fails with an
    // exception whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is cast, so a root that is not a TextView throws
    // ClassCastException. Both fields are then filled from this one view.
    TextView title = (TextView) rootView;

    return new ItemPlayerPanelHeaderBinding((TextView) rootView, title);
  }
}
