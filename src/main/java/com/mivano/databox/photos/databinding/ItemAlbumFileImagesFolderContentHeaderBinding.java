/*
 * Binds the content header layout of an image folder list, made of a LinearLayout with a title and
 * a subtitle text view. The inflate methods create the view tree and pass its root to bind. bind
 * looks up both text views by ID and either builds the binding or throws, naming the first ID it
 * could not find. Each public method runs its own body only when the static surgeon hook does not
 * support that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumFileImagesFolderContentHeaderBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies the three references as given; bind is the normal caller, and it has already confirmed
   * both text views exist.
   */
  public ItemAlbumFileImagesFolderContentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook takes this key, the hook's result is what getRoot returns.
    if (InstrumentAPI.support(surgeon, "930619321")) {
      return (LinearLayout) surgeon.surgeon$dispatch("930619321", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileImagesFolderContentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1414103091")) {
      return (ItemAlbumFileImagesFolderContentHeaderBinding) surgeon.surgeon$dispatch("-1414103091",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the root is inflated with no container layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileImagesFolderContentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "821742724")) {
      return (ItemAlbumFileImagesFolderContentHeaderBinding) surgeon.surgeon$dispatch("821742724",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach stays false here so the call returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_album_file_images_folder_content_header, parent, false);
    // Setting attachToParent to true with a null parent is not allowed, because addView is called
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileImagesFolderContentHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "996015901")) {
      return (ItemAlbumFileImagesFolderContentHeaderBinding) surgeon.surgeon$dispatch("996015901",
          new Object[]{rootView});
    }
    int id;
    // tv_subtitle is searched before tv_title, so if both are missing the error names tv_subtitle;
    // id always holds the ID of the view being searched for at the moment of a break.
    missingId: {
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemAlbumFileImagesFolderContentHeaderBinding((LinearLayout) rootView, tvSubtitle,
          tvTitle);
    }
    // Runs only after a break; getResourceName resolves the failed ID into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
