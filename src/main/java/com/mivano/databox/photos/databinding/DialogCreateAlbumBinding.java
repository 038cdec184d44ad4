/*
 * Maps the create-album dialog layout onto typed fields: three ImageViews, four TextViews, a
 * RadioButton, and a Material TextInputLayout with a TextInputEditText, all under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and passes the root to
 * bind. bind performs ten id lookups in a fixed order and throws a NullPointerException naming the
 * first missing id. The container field is never looked up; bind sets it to the root itself, so
 * container and rootView refer to the same object. As in the other bindings, getRoot, inflate and
 * bind first defer to the static ISurgeon hook when it supports their key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogCreateAlbumBinding implements ViewBinding {

  /**
   * Each method reads this into a local once, so the check and the dispatch use one reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView closeButton;

  /**
   * Set from the same object as rootView in bind, so changing one's properties changes the
   * other's.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView createAlbum;

  @NonNull
  public final TextView createAlbumTitle;

  /**
   * 创建共享相册提示语
   */
  @NonNull
  public final TextView createSharedAlbumTips;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final RadioButton sharedAlbumButton;

  @NonNull
  public final TextView sharedAlbumTips;

  /**
   * Bound by its own id, separately from editText; bind does not check how the two relate in the
   * tree.
   */
  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final ImageView tips;

  /**
   * Takes container as its own argument; only bind guarantees it equals rootView.
   */
  public DialogCreateAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout container, @NonNull TextView createAlbum,
      @NonNull TextView createAlbumTitle, @NonNull TextView createSharedAlbumTips,
      @NonNull TextInputEditText editText, @NonNull RadioButton sharedAlbumButton,
      @NonNull TextView sharedAlbumTips, @NonNull TextInputLayout textInput,
      @NonNull ImageView tips) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.closeButton = closeButton;
    this.container = container;
    this.createAlbum = createAlbum;
    this.createAlbumTitle = createAlbumTitle;
    this.createSharedAlbumTips = createSharedAlbumTips;
    this.editText = editText;
    this.sharedAlbumButton = sharedAlbumButton;
    this.sharedAlbumTips = sharedAlbumTips;
    this.textInput = textInput;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "431367314")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("431367314", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1053886111")) {
      // On support, the hook gets the inflater and its result replaces the normal inflate path.
      return (DialogCreateAlbumBinding) surgeon.surgeon$dispatch("-1053886111", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1689268980")) {
      return (DialogCreateAlbumBinding) surgeon.surgeon$dispatch("-1689268980",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with attachToRoot false so the call returns the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_create_album, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView attaches the root once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-913669741")) {
      return (DialogCreateAlbumBinding) surgeon.surgeon$dispatch("-913669741", new Object[]{rootView});
    }
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.arrow_left;
      // A null here leaves id at R.id.arrow_left, so the message names arrow_left and the nine
      // later lookups never run.
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // the root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.create_album;
      TextView createAlbum = ViewBindings.findChildViewById(rootView, id);
      if (createAlbum == null) {
        break missingId;
      }

      id = R.id.create_album_title;
      TextView createAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (createAlbumTitle == null) {
        break missingId;
      }

      id = R.id.create_shared_album_tips;
      TextView createSharedAlbumTips = ViewBindings.findChildViewById(rootView, id);
      if (createSharedAlbumTips == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The declared type TextInputEditText drives the generic cast, so a plain EditText under
      // this id would throw ClassCastException rather than break.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.shared_album_button;
      RadioButton sharedAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbumButton == null) {
        break missingId;
      }

      id = R.id.shared_album_tips;
      TextView sharedAlbumTips = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbumTips == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, since both fields refer
      // to it.
      return new DialogCreateAlbumBinding((ConstraintLayout) rootView, arrowLeft, closeButton,
          container, createAlbum, createAlbumTitle, createSharedAlbumTips, editText,
          sharedAlbumButton, sharedAlbumTips, textInput, tips);
    }
    // For example, a missing shared_album_tips view yields a message ending in its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
