/*
 * Wraps the inflated multi-screen help item layout, whose root is a LinearLayout with one required
 * LinearLayout child. An instance comes either from inflate, which inflates the layout resource
 * and hands the result to bind, or from calling bind directly on a view that was inflated
 * elsewhere. bind looks up the child and throws when it is absent, so a returned binding always
 * has both fields set. Every method first reads the static $surgeonFlag hook; when the hook
 * reports support for that method's key, the method returns the hook's dispatch result instead of
 * running its own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemPlayerMultiScreenHelpBinding implements ViewBinding {
  /**
   * Static, so one value serves every instance; each method copies it into a local first so the
   * support check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnGoToQa;

  public ItemPlayerMultiScreenHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnGoToQa) {
    this.rootView = rootView;
    this.btnGoToQa = btnGoToQa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1312321237")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1312321237", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPlayerMultiScreenHelpBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1921380773")) {
      return (ItemPlayerMultiScreenHelpBinding) surgeon.surgeon$dispatch("1921380773",
          new Object[]{inflater});
    }
    // With no parent and no attaching, the root gets no layout parameters from a container, so the
    // caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerMultiScreenHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1828659328")) {
      return (ItemPlayerMultiScreenHelpBinding) surgeon.surgeon$dispatch("1828659328",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the root gets layout parameters from it; attaching is done by
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_multi_screen_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerMultiScreenHelpBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-63553127")) {
      return (ItemPlayerMultiScreenHelpBinding) surgeon.surgeon$dispatch("-63553127",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it still holds the identifier of the
      // view that was not found.
      id = R.id.btn_go_to_qa;
      LinearLayout btnGoToQa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnGoToQa == null) {
        break missingId;
      }

      return new ItemPlayerMultiScreenHelpBinding((LinearLayout) rootView, btnGoToQa);
    }
    // The numeric id is turned into its resource name so the exception message points at the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
