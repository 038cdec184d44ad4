/*
 * Gives typed access to the views of the item_all_albums_create layout: a RelativeLayout root with
 * two TextViews, a ConstraintLayout card and a top LinearLayout. inflate produces the view tree
 * and hands its root to bind. bind checks each id in turn and builds the binding only if all four
 * children exist. Every method except the constructor can be replaced at call time by the static
 * surgeon hook.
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

public final class ItemAllAlbumsCreateBinding implements ViewBinding {
  /**
   * A single static hook for the whole class. When InstrumentAPI.support accepts it for a method's
   * key, that method's arguments go to surgeon$dispatch and the returned object is cast and used
   * as the result.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView albumTips;

  @NonNull
  public final TextView albumType;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final LinearLayout topDecoration;

  /**
   * Assigns the views without validation; bind is the route that ensures none is missing.
   */
  public ItemAllAlbumsCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumTips, @NonNull TextView albumType,
      @NonNull ConstraintLayout cardContainer, @NonNull LinearLayout topDecoration) {
    this.rootView = rootView;
    this.albumTips = albumTips;
    this.albumType = albumType;
    this.cardContainer = cardContainer;
    this.topDecoration = topDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-117704226")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-117704226", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAllAlbumsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1598953663")) {
      return (ItemAllAlbumsCreateBinding) surgeon.surgeon$dispatch("-1598953663", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllAlbumsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1927579246")) {
      return (ItemAllAlbumsCreateBinding) surgeon.surgeon$dispatch("-1927579246",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating against parent without attaching lets layout params be derived from the XML; the
    // conditional addView then attaches the view exactly once.
    View root = inflater.inflate(R.layout.item_all_albums_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllAlbumsCreateBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-486083943")) {
      return (ItemAllAlbumsCreateBinding) surgeon.surgeon$dispatch("-486083943", new Object[]{rootView});
    }
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // Example: if album_tips is found but album_type is not, the break leaves id equal to
      // R.id.album_type, and the message names that entry.
      id = R.id.album_tips;
      TextView albumTips = ViewBindings.findChildViewById(rootView, id);
      if (albumTips == null) {
        break missingId;
      }

      id = R.id.album_type;
      TextView albumType = ViewBindings.findChildViewById(rootView, id);
      if (albumType == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.top_decoration;
      LinearLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration == null) {
        break missingId;
      }

      return new ItemAllAlbumsCreateBinding((RelativeLayout) rootView, albumTips, albumType,
          cardContainer, topDecoration);
    }
    // Only the first missing id is reported. Any ids later in the order are never checked once one
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
