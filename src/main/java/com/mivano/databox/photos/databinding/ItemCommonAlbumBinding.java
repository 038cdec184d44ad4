/*
 * Binds the item_common_album layout, whose root is a FrameLayout holding one RecyclerView. Both
 * inflate overloads build the view tree and hand it to bind. Bind can also be called on an already
 * inflated view. It looks the child up by id and throws if it is absent. getRoot and each static
 * method first offer the call to the static ISurgeon hook, and return the hook's result instead
 * when InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemCommonAlbumBinding implements ViewBinding {
  /**
   * Read into a local at the start of each method, so that the support check and the dispatch use
   * the same instance.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views without checking them; only bind ensures that both exist and that the root is
   * a FrameLayout.
   */
  public ItemCommonAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1029430414")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1029430414", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemCommonAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-849697567")) {
      return (ItemCommonAlbumBinding) surgeon.surgeon$dispatch("-849697567", new Object[]{inflater});
    }
    // Uses no parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-585745128")) {
      return (ItemCommonAlbumBinding) surgeon.surgeon$dispatch("-585745128",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToParent false, so the parent only supplies layout params.
    // Attaching, when asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1798431777")) {
      return (ItemCommonAlbumBinding) surgeon.surgeon$dispatch("-1798431777", new Object[]{rootView});
    }
    // id is set before each lookup, so after a break out of the block it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root of another type fails here with
      // ClassCastException.
      return new ItemCommonAlbumBinding((FrameLayout) rootView, recyclerView);
    }
    // Example: a layout without recycler_view leaves id at R.id.recycler_view, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
