/*
 * Binds the item_memory_album_feedback_toast layout, whose root is a CardView holding a close
 * icon, a left icon, a title and a subtitle. bind locates the four children by id, then exposes
 * the root twice: as the private rootView and as the public card field. inflate only creates the
 * tree, optionally attaches it, and delegates to bind.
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

public final class ItemMemoryAlbumFeedbackToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView leftIconIv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Same object as getRoot(); it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView card;

  private ItemMemoryAlbumFeedbackToastBinding(@NonNull CardView rootView,
      @NonNull ImageView closeIv, @NonNull ImageView leftIconIv, @NonNull TextView subtitleTv,
      @NonNull TextView titleTv, @NonNull CardView card) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.leftIconIv = leftIconIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryAlbumFeedbackToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryAlbumFeedbackToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout params; attachment is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.item_memory_album_feedback_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryAlbumFeedbackToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run close icon, left icon, subtitle, title. The first null breaks out with id naming
    // it, so a layout lacking both title_tv and subtitle_tv reports subtitle_tv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.left_icon_iv;
      ImageView leftIconIv = rootView.findViewById(id);
      if (leftIconIv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView; this is reached only
      // after all four lookups succeed.
      CardView card = (CardView) rootView;

      return new ItemMemoryAlbumFeedbackToastBinding((CardView) rootView, closeIv, leftIconIv,
          subtitleTv, titleTv, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
