/*
 * Builds the view binding for the transferred-share management layout: a LinearLayout root with an
 * included header and a RecyclerView. inflate creates the tree, adds it to the parent only on
 * request, and hands it to bind. bind finds each required child by id, wraps the header in its own
 * binding, and throws naming the first id it cannot find. Each public method returns the shared
 * static hook's result instead when that hook supports the method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentTransferredShareManageBinding implements ViewBinding {
  /**
   * Static hook shared by all methods; each reads it once into a local before checking support.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemShareManagerHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentTransferredShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemShareManagerHeaderBinding layoutHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "966158855")) {
      return (LinearLayout) surgeon.surgeon$dispatch("966158855", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentTransferredShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "7677509")) {
      return (FragmentTransferredShareManageBinding) surgeon.surgeon$dispatch("7677509",
          new Object[] {inflater});
    }
    // Delegates with a null parent and no attaching, so the root comes back parentless.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferredShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1586249582")) {
      return (FragmentTransferredShareManageBinding) surgeon.surgeon$dispatch("-1586249582",
          new Object[] {inflater, parent, attachToParent});
    }
    // The inflater never attaches; attaching is done by hand so the method always returns the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_transferred_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferredShareManageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "286334361")) {
      return (FragmentTransferredShareManageBinding) surgeon.surgeon$dispatch("286334361",
          new Object[] {rootView});
    }
    // Holds the id of the view being searched so that, after a break, the error can name it.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header's own binding is created before the list is checked, so a broken header fails
      // first even if the list is also missing.
      ItemShareManagerHeaderBinding binding_layoutHeader = ItemShareManagerHeaderBinding.bind(layoutHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type fails here with
      // ClassCastException.
      return new FragmentTransferredShareManageBinding((LinearLayout) rootView,
          binding_layoutHeader, recyclerView);
    }
    // Reached only by a break; for example, a missing list yields a message ending in the
    // recyclerView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
