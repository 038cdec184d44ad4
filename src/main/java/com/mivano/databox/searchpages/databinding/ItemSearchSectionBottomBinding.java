/*
 * Binds a layout whose root is a RelativeLayout holding one TextView, and exposes both as final
 * fields. Both inflate methods end in bind, which looks up the child by id and either builds the
 * binding or throws an exception naming the missing id. Each method first asks the static hook in
 * $surgeonFlag whether it handles the method's key. If it does, the hook's result is returned and
 * the normal body is skipped.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSectionBottomBinding implements ViewBinding {
  /**
   * Static, so one hook value serves every call on every instance; when it reports no support for
   * a key, the method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvBottom;

  public ItemSearchSectionBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "119753450")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("119753450", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1210203879")) {
      return (ItemSearchSectionBottomBinding) surgeon.surgeon$dispatch("-1210203879",
          new Object[]{inflater});
    }
    // Same as inflate(inflater, null, false): there is no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1552063104")) {
      return (ItemSearchSectionBottomBinding) surgeon.surgeon$dispatch("-1552063104",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by addView below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_section_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionBottomBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1674808665")) {
      return (ItemSearchSectionBottomBinding) surgeon.surgeon$dispatch("1674808665",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other view type fails here
      // with ClassCastException.
      return new ItemSearchSectionBottomBinding((RelativeLayout) rootView, tvBottom);
    }
    // Turns the id held on leaving the block into its full resource name, in package:type/entry
    // form, so a missing tvBottom is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
