/*
 * Gives typed access to the views of the item_album_memory layout: a RelativeLayout root and five
 * child views, including a Banner. The inflate overloads create the layout and pass its root to
 * bind. bind looks up each child by id, then either builds the binding or throws, naming the first
 * id it could not find. Each method except the constructor first offers its call to the static
 * surgeon hook, which can supply the result instead. All fields are final, so a binding keeps
 * referring to the same view tree.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.youth.banner.Banner;

public final class ItemAlbumMemoryBinding implements ViewBinding {
  /**
   * Static, so one hook is shared by every instance. When InstrumentAPI.support accepts it for a
   * method's key, that method passes its arguments to surgeon$dispatch and returns whatever comes
   * back, skipping its normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView memoryTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topDecoration;

  /**
   * Stores the views as given without checking them; only bind confirms that each one was actually
   * found in the tree.
   */
  public ItemAlbumMemoryBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView memoryTitle,
      @NonNull TextView title, @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardContainer = cardContainer;
    this.memoryTitle = memoryTitle;
    this.title = title;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1153195601")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1153195601", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1495510881")) {
      return (ItemAlbumMemoryBinding) surgeon.surgeon$dispatch("1495510881", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-667494608")) {
      return (ItemAlbumMemoryBinding) surgeon.surgeon$dispatch("-667494608",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the parent build layout params from the root's
    // layout_ attributes. Attaching is left to addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_album_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumMemoryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-239886601")) {
      return (ItemAlbumMemoryBinding) surgeon.surgeon$dispatch("-239886601", new Object[]{rootView});
    }
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both banner and title are absent, the error names banner,
      // because banner is checked first.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.memory_title;
      TextView memoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (memoryTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_decoration;
      LinearLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration == null) {
        break missingId;
      }

      return new ItemAlbumMemoryBinding((RelativeLayout) rootView, banner, cardContainer,
          memoryTitle, title, topDecoration);
    }
    // This is reached only through a break. getResourceName gives the id in Android's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
