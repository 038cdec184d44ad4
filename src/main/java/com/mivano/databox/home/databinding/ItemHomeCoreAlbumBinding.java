/*
 * Binds the core album item, whose layout is attached straight into a caller-supplied parent, with
 * that parent then treated as the binding's root. bind looks up two image views, the nested
 * image-group binding and two text views by ID in a fixed order, and throws naming the first one
 * absent. The root is kept as a plain View because it is whatever container the caller passed in.
 * Each method can be rerouted through the static surgeon hook before its own body runs.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeCoreAlbumBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivDescription;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final ItemHomeCoreAlbumImageGroupBinding layoutImageGroup;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ItemHomeCoreAlbumBinding(@NonNull View rootView, @NonNull ImageView ivDescription,
      @NonNull ImageView ivVisible, @NonNull ItemHomeCoreAlbumImageGroupBinding layoutImageGroup,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDescription = ivDescription;
    this.ivVisible = ivVisible;
    this.layoutImageGroup = layoutImageGroup;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Same hook check as every method; otherwise returns the view captured when the binding was
    // built.
    if (InstrumentAPI.support(surgeon,"362754690")) {
      return ((View)surgeon.surgeon$dispatch("362754690",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeCoreAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-649231902")) {
      return ((ItemHomeCoreAlbumBinding)surgeon.surgeon$dispatch("-649231902",new Object[]{inflater, parent}));
    }
    // The parent is required because the inflated content goes into it and it becomes the root, so
    // null is rejected up front with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind is handed the
    // parent rather than the inflated result.
    inflater.inflate(R.layout.item_home_core_album, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeCoreAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1632163531")) {
      return ((ItemHomeCoreAlbumBinding)surgeon.surgeon$dispatch("-1632163531",new Object[]{rootView}));
    }
    // Holds the ID being searched; after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.ivDescription;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.ivVisible;
      ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivVisible == null) {
        break missingId;
      }

      id = R.id.layoutImageGroup;
      View layoutImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageGroup == null) {
        break missingId;
      }
      // The image-group child is wrapped by its own binding, whose bind throws if any of its three
      // images is missing, so that error reports a nested ID before tvDescription or tvTitle is
      // checked.
      ItemHomeCoreAlbumImageGroupBinding binding_layoutImageGroup = ItemHomeCoreAlbumImageGroupBinding.bind(layoutImageGroup);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeCoreAlbumBinding(rootView, ivDescription, ivVisible,
          binding_layoutImageGroup, tvDescription, tvTitle);
    }
    // Example: a tree missing only tvTitle passes the first four lookups, breaks with id equal to
    // R.id.tvTitle, and throws with that resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
