/*
 * Binds a discovery memory card: a CardView root holding cover, cover background and mask images
 * plus two text views. The inflate methods create the tree from layout_discovery_memory_item and
 * delegate to bind. bind verifies five children in turn before building the binding, so a returned
 * instance never holds a null view.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutDiscoveryMemoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root itself, cast once in bind; this field and getRoot give the same CardView.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView memoryReadIv;

  @NonNull
  public final TextView tvName;

  private LayoutDiscoveryMemoryItemBinding(@NonNull CardView rootView,
      @NonNull CardView container, @NonNull ImageView cover, @NonNull ImageView coverBg,
      @NonNull ImageView mask, @NonNull TextView memoryReadIv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.coverBg = coverBg;
    this.mask = mask;
    this.memoryReadIv = memoryReadIv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoveryMemoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached by addView after inflation rather than by the inflater, which keeps
   * bind's argument the card root. A true flag therefore needs a non-null parent.
   */
  @NonNull
  public static LayoutDiscoveryMemoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discovery_memory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryMemoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      CardView container = (CardView) rootView;

      // findViewById searches only rootView and its descendants, so ids such as iv_cover or
      // iv_mask can recur in other item layouts without clashing.
      id = R.id.iv_cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      ImageView coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.memory_read_iv;
      // The lookup is typed to TextView; a different widget under memory_read_iv would throw
      // ClassCastException on assignment.
      TextView memoryReadIv = rootView.findViewById(id);
      if (memoryReadIv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutDiscoveryMemoryItemBinding((CardView) rootView, container, cover, coverBg,
          mask, memoryReadIv, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
