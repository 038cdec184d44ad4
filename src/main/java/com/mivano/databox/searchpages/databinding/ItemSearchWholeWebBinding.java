/*
 * Wraps the item_search_whole_web layout, whose root is itself a single TextView, so the holder's
 * rootView and tvSearchWeb refer to the same object and no child lookup takes place. inflate
 * inflates the layout detached, adds it to the parent only when asked, and hands the root to bind,
 * which checks for null and casts. As in each method here, InstrumentAPI.support on the static
 * $surgeonFlag can route a call to surgeon$dispatch.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchWholeWebBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final TextView rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast view for both arguments.
   */
  @NonNull
  public final TextView tvSearchWeb;

  public ItemSearchWholeWebBinding(@NonNull TextView rootView, @NonNull TextView tvSearchWeb) {
    this.rootView = rootView;
    this.tvSearchWeb = tvSearchWeb;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1452576269")) {
      return (TextView)surgeon.surgeon$dispatch("-1452576269", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchWholeWebBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-461194459")) {
      return (ItemSearchWholeWebBinding)surgeon.surgeon$dispatch("-461194459", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchWholeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1795664716")) {
      return (ItemSearchWholeWebBinding)surgeon.surgeon$dispatch("-1795664716", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so that root is the TextView itself. An attach request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_whole_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchWholeWebBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "222506363")) {
      return (ItemSearchWholeWebBinding)surgeon.surgeon$dispatch("222506363", new Object[]{rootView});
    }
    // With no child to search for, a null root is the only missing-view case, and it is reported
    // by the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView, since the layout root is used
    // directly as tvSearchWeb.
    TextView textView = (TextView) rootView;

    // The same view fills both fields. Text set through tvSearchWeb therefore shows on the root
    // that getRoot returns.
    return new ItemSearchWholeWebBinding((TextView) rootView, textView);
  }
}
