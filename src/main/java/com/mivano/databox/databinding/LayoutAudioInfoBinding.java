/*
 * Binds the layout_audio_info layout inside a parent the caller supplies. Its views are inflated
 * straight into that parent, and the binding's root is the parent itself rather than a view of the
 * layout. That is why only a two-argument inflate exists and getRoot returns a plain View.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.TextViewMarquees;

public final class LayoutAudioInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextViewMarquees tvTitle;

  private LayoutAudioInfoBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvArtist, @NonNull TextView tvSize, @NonNull TextViewMarquees tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvArtist = tvArtist;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views have nowhere else to go, so null fails at once with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so bind searches the whole parent tree.
    inflater.inflate(R.layout.layout_audio_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAudioInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewMarquees tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type can serve as the root and no ClassCastException
      // can arise here.
      return new LayoutAudioInfoBinding(rootView, ivCover, tvArtist, tvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
